package events;

/**
 * Posted when the profile refresh flow has finished.
 */
public final class ProfileRefreshedEvent {
}
