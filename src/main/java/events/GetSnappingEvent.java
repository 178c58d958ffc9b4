package events;

/**
 * Opens the scanner to snap a receipt; also the action of the welcome tutorial's last page.
 */
public final class GetSnappingEvent {
}
