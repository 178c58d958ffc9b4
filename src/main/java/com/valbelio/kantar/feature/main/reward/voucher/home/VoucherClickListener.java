/*
 * Click listener that posts a VoucherEntry with its voucher and position to the host presenter's
 * event bus.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.view.View;

import app.voucher.VoucherEntry;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class VoucherClickListener implements View.OnClickListener {
    
    /**
     * VoucherAdapter sets 0 on a whole row and 1 on a tokens button; every value other than 0
     * takes the default branch.
     */
    public final int kind;
    public final VoucherHomePresenter host;
    public final Voucher voucher;
    /**
     * Not necessarily a row index: VoucherAdapter passes its section index here.
     */
    public final int position;
    
    public VoucherClickListener(VoucherHomePresenter host, Voucher voucher, int position, int kind) {
        this.kind = kind;
        this.host = host;
        this.voucher = voucher;
        this.position = position;
    }
    
    @Override
    public final void onClick(View view) {
        int position = this.position;
        BaseFeedbackPresenter host = this.host;
        Voucher voucher = this.voucher;
        // the item and its tokens button post the same selection event
        switch (kind) {
            case 0: {
                int defaultCode = VouchersFragment.VoucherViewHolder.DEFAULT_CODE;
                // The event is built fresh on each click from the fields fixed at construction.
                host.getEventBus().post(new VoucherEntry(voucher, position));
                break;
            }
            default: {
                int defaultCode = VouchersFragment.VoucherViewHolder.DEFAULT_CODE;
                host.getEventBus().post(new VoucherEntry(voucher, position));
                break;
            }
        }
    }
}
