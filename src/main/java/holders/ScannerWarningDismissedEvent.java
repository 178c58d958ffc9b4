package holders;

/**
 * Scanner event: the stitch-error warning was dismissed; the camera discards the session's groups and starts the mode again.
 */
public final class ScannerWarningDismissedEvent {
}
