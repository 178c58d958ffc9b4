package events;

/**
 * Posted to reload the profile data for the subscription screen.
 */
public final class SubscriptionRequestEvent {
}
