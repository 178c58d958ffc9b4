/*
 * Mutable holder for one voucher and a raw-typed list of vouchers.
 */
package app.voucher;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;

import java.util.ArrayList;

public final class VoucherList {
    public Voucher voucher;
    public ArrayList vouchers;
}
