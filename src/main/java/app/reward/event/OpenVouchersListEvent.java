package app.reward.event;

/**
 * Opens the voucher list; backstackClear is true when the screens below are to be dropped.
 */
public final class OpenVouchersListEvent {
    public final boolean backstackClear;

    public OpenVouchersListEvent(boolean backstackClear) {
        this.backstackClear = backstackClear;
    }
}
