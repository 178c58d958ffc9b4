package events;

/**
 * Asks the main screen to show the receipt tutorial before the receipt list is first opened.
 */
public final class InfoEvent {
}
