package holders;

/**
 * Scanner event: the user wants to abandon the scan session. An unconfirmed event asks first; the
 * confirmation posts it again with confirmed set, which closes the scanner.
 */
public final class CancelSessionEvent {
    public final boolean confirmed;

    public CancelSessionEvent(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
