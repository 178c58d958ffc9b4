package events;

/**
 * Leaves the current screen and returns to home.
 */
public final class DetachEvent {
}
