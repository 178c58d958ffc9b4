/*
 * Handles a tap on one voucher row by posting a VoucherEntry on the presenter's event bus,
 * carrying that voucher and the token balance. It does nothing when the static voucher-list toggle
 * set by RetailerVouchersPageFragment is Disabled.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.retailerpages;

import android.view.View;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;

import app.featureflag.ToggleState;
import app.voucher.VoucherEntry;
import voucherhome.VouchersPresenter;

public final class VoucherClickListener implements View.OnClickListener {

    public final VouchersPresenter presenter;
    public final Voucher voucher;
    public final int tokenBalance;

    public VoucherClickListener(VouchersPresenter presenter, Voucher voucher, int tokenBalance) {

        this.presenter = presenter;
        this.voucher = voucher;
        this.tokenBalance = tokenBalance;
    }

    @Override
    public final void onClick(View v) {
        // Any state other than Disabled lets the tap through, including null before any page has
        // read the flag.
        if (RetailerVouchersPageFragment.voucherListState != ToggleState.Disabled) {
            presenter.getEventBus().post(new VoucherEntry(voucher, tokenBalance));
        }
    }
}
