/*
 * Immutable holder for one loading flag, fixed at construction.
 */
package app.voucher;

public final class LoadingFlag {
    public final boolean loading;

    public LoadingFlag(boolean loading) {
        this.loading = loading;
    }
}
