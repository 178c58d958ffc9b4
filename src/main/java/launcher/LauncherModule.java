package launcher;

/**
 * Module of the launcher screen: KantarAppComponent.plus(LauncherModule) builds the
 * LauncherComponent that injects LauncherActivity and its fragments. The presenters are made by
 * the component's providers, which take this module only as their owner.
 */
public final class LauncherModule {
}
