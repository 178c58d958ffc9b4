/*
 * Pairs a voucher with an int quantity; both fields are final and are set once by the constructor.
 */
package app.voucher;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;

public final class VoucherEntry {
    public final Voucher voucher;
    public final int quantity;

    public VoucherEntry(Voucher voucher, int quantity) {
        this.voucher = voucher;
        this.quantity = quantity;
    }
}
