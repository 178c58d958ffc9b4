/*
 * Click listener for the confirm dialog's negative button. Its debouncing base class filters rapid
 * repeat taps, and each accepted tap calls onNegativeButtonClick, which only dismisses the dialog.
 */
package com.valbelio.kantar.feature.main.reward.voucher.redeem;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NegativeButtonClickListener extends DebouncingOnClickListener {

  public final RedeemVoucherFragment.ConfirmRedeemVoucherDialogFragment fragment;

  public NegativeButtonClickListener(RedeemVoucherFragment.ConfirmRedeemVoucherDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onNegativeButtonClick();
  }
}
