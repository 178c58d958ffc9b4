package holders;

/**
 * Scanner event: the session switched scanner mode; the camera screen refreshes its mode controls.
 */
public final class ScannerModeChangedEvent {
}
