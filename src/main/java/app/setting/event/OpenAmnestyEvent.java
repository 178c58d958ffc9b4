package app.setting.event;

/**
 * Opens the e-receipts amnesty screen.
 */
public final class OpenAmnestyEvent {
}
