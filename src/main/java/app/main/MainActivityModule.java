package app.main;

/**
 * Module of the main screen: KantarAppComponent.plus(MainActivityModule) builds the component that
 * injects MainActivity and its fragments.
 */
public final class MainActivityModule {
}
