package holders;

/**
 * Scanner event: the long-limit warning was confirmed; the camera stops its preview and the group is finished.
 */
public final class ScannerWarningConfirmedEvent {
}
