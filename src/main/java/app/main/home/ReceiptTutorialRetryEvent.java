package app.main.home;

/**
 * Shows the receipt tutorial again from its start.
 */
public final class ReceiptTutorialRetryEvent {
}
