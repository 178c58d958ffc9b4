/*
 * Binds ConfirmRedeemVoucherDialogFragment to its inflated layout. The constructor assigns the
 * title and message fields and hooks both buttons to debounced listeners that call back into the
 * dialog. The button views are kept so unbind can remove their listeners and clear the target's
 * fields; a second call to unbind throws IllegalStateException.
 */
package com.valbelio.kantar.feature.main.reward.voucher.redeem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class RedeemVoucherFragment$ConfirmRedeemVoucherDialogFragment_ViewBinding implements Unbinder {
  public RedeemVoucherFragment.ConfirmRedeemVoucherDialogFragment target;

  public View negativeButton;

  public View positiveButton;

  public RedeemVoucherFragment$ConfirmRedeemVoucherDialogFragment_ViewBinding(final RedeemVoucherFragment.ConfirmRedeemVoucherDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or has the wrong type, and the quoted
    // text names the field or method in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_redeem_title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.dialog_redeem_message, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reward_redeem_confirm_button_negative, "method 'onNegativeButtonClick'");
    negativeButton = view;
    view.setOnClickListener(new NegativeButtonClickListener(target));
    view = Utils.findRequiredView(source, R.id.reward_redeem_confirm_button_positive, "method 'onPositiveButtonClick'");
    positiveButton = view;
    view.setOnClickListener(new PositiveButtonClickListener(target));
  }

  @Override
  public void unbind() {
    RedeemVoucherFragment.ConfirmRedeemVoucherDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;

    negativeButton.setOnClickListener(null);
    negativeButton = null;
    positiveButton.setOnClickListener(null);
    positiveButton = null;
  }
}
