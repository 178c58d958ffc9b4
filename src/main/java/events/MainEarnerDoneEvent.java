package events;

/**
 * Posted when the main earner and shopper screen of the profile refresh is done.
 */
public final class MainEarnerDoneEvent {
}
