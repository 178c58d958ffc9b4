package app.navigation.events;

/**
 * Opens the receipt history (the receipt list).
 */
public final class OpenReceiptsEvent {
}
