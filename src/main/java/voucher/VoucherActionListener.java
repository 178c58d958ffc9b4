/*
 * Dialog callbacks for the redeem-voucher screen. On confirm, type 0 posts
 * OpenNotificationsListEvent and any other type posts ClearBackStackEvent on the fragment's event
 * bus. Cancel does nothing for any type.
 */
package voucher;

import app.voucher.ClearBackStackEvent;

import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemVoucherFragment;

import dialogs.DialogActionListener;

import navigationevents.OpenNotificationsListEvent;

public final class VoucherActionListener implements DialogActionListener {

  public final int type;

  public final RedeemVoucherFragment fragment;

  /**
   * type fixes, at construction, which event confirm posts.
   */
  public VoucherActionListener(RedeemVoucherFragment redeemVoucherFragment, int i) {
    this.type = i;
    this.fragment = redeemVoucherFragment;
  }

  @Override
  public final void onConfirm() {
    switch (this.type) {
      case 0:
        this.fragment.getEventBus().post(new OpenNotificationsListEvent());
        break;
      default:
        this.fragment.getEventBus().post(new ClearBackStackEvent());
        return;
    }
  }

  @Override
  public final void onCancel() {
    // Both branches return at once, so dismissing the dialog leaves the screen as it is.
    switch (this.type) {
      case 0:
        return;
      default:
        return;
    }
  }

  private final void onStart() {}

  private final void onStop() {}
}
