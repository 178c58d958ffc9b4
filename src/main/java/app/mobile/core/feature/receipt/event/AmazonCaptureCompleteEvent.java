package app.mobile.core.feature.receipt.event;

/**
 * Posted once a captured Amazon order page has been submitted and the user confirmed the success
 * message.
 */
public final class AmazonCaptureCompleteEvent {
}
