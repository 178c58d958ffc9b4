package events;

/**
 * Posted to step back in the demographic flow.
 */
public final class NavigateBackEvent {
}
