package app.tutorial;

/**
 * Module of the tutorial screen: KantarAppComponent.plus(TutorialModule) builds the component that
 * injects TutorialActivity and its pages.
 */
public final class TutorialModule {
}
