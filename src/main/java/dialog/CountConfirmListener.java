package dialog;

/**
 * Marks a screen that hosts a CountConfirmDialog on its child fragment manager.
 */
public interface CountConfirmListener {
}
