package tutorialcompleted;

/**
 * Host of TutorialRefreshProfileLaunchFragment; the fragment keeps it from onAttach to onDetach
 * and sends its button presses to it.
 */
public interface RefreshProfileHost {
}
