package events;

/**
 * Loading the home list failed for lack of a connection; the main screen shows its connection error.
 */
public final class NetworkErrorEvent {
}
