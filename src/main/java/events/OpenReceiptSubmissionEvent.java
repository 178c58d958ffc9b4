package events;

/**
 * Opens the FAQ answer about receipt submission (a link in the FAQ text).
 */
public final class OpenReceiptSubmissionEvent {
}
