/*
 * Immutable holder for one selected flag, fixed at construction.
 */
package app.voucher;

public final class SelectionFlag {
    public final boolean selected;

    public SelectionFlag(boolean selected) {
        this.selected = selected;
    }
}
