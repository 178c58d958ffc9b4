package refresh;

/**
 * Posted by pull to refresh on a voucher page; the voucher presenters load their data again.
 */
public final class RefreshEvent {
}
