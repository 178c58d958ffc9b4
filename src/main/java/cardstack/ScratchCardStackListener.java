package cardstack;

/**
 * The screen that a ScratchCardStack reports to; it is set with setOnScratchCardStackListener.
 */
public interface ScratchCardStackListener {
}
