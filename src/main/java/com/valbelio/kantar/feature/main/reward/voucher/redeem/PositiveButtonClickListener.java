/*
 * Click listener for the confirm dialog's positive button. Its debouncing base class filters rapid
 * repeat taps, and each accepted tap calls onPositiveButtonClick, which dismisses the dialog and
 * starts the redemption request.
 */
package com.valbelio.kantar.feature.main.reward.voucher.redeem;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PositiveButtonClickListener extends DebouncingOnClickListener {

  public final RedeemVoucherFragment.ConfirmRedeemVoucherDialogFragment fragment;

  public PositiveButtonClickListener(RedeemVoucherFragment.ConfirmRedeemVoucherDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onPositiveButtonClick();
  }
}
