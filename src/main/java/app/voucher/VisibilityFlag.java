/*
 * Immutable holder for one visible flag, fixed at construction.
 */
package app.voucher;

public final class VisibilityFlag {
    public final boolean visible;

    public VisibilityFlag(boolean visible) {
        this.visible = visible;
    }
}
