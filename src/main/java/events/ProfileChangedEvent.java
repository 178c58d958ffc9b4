package events;

/**
 * Posted when the user details must be reloaded from the server.
 */
public final class ProfileChangedEvent {
}
