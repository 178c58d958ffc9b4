package events;

/**
 * The home list has loaded; the main screen hides its connection error.
 */
public final class ListLoadedEvent {
}
