package holders;

/**
 * Scanner event: the scan flow is done and the user goes to the receipts; the scanner activity finishes.
 */
public final class FinishScannerEvent {
}
