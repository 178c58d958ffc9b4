/*
 * Immutable label with enabled and visible flags; all three fields are final and are fixed by the
 * constructor.
 */
package app.voucher;

public final class VoucherFilterState {
    public final String label;
    public final boolean enabled;
    public final boolean visible;

    public VoucherFilterState(String label, boolean enabled, boolean visible) {
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
    }
}
