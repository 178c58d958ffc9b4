package app.main.home;

/**
 * Action of the receipt tutorial's last page: opens the receipt list.
 */
public final class ReceiptChallengeCompletedEvent {
}
