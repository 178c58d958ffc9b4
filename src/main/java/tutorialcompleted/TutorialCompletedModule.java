package tutorialcompleted;

/**
 * Module of the tutorial-completed screen: KantarAppComponent.plus(TutorialCompletedModule) builds
 * the component that injects TutorialCompletedActivity.
 */
public final class TutorialCompletedModule {
}
