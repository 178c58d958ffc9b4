package tutorialcompleted;

/**
 * Host of TutorialCompletedFragment; the fragment keeps it from onAttach to onDetach and sends its
 * button presses to it.
 */
public interface CompletedFragmentHost {
}
