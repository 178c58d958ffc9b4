/*
 * Binds the six view fields of RedeemVoucherFragment from the inflated layout and attaches the
 * redeem button's click handler. The button view is looked up once, serves both the field and the
 * listener, and is kept as redeemButton so unbind can detach it. unbind also nulls the fields and
 * throws IllegalStateException if called twice.
 */
package com.valbelio.kantar.feature.main.reward.voucher.redeem;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class RedeemVoucherFragment_ViewBinding implements Unbinder {
  public RedeemVoucherFragment target;

  public View redeemButton;

  public RedeemVoucherFragment_ViewBinding(final RedeemVoucherFragment target, View source) {
    this.target = target;

    View view;
    target.voucherAmount = Utils.findRequiredViewAsType(source, R.id.voucher_amount, "field 'voucherAmount'", TextView.class);
    target.voucherImage = Utils.findRequiredViewAsType(source, R.id.voucher_image, "field 'voucherImage'", ImageView.class);
    target.voucherTitle = Utils.findRequiredViewAsType(source, R.id.voucher_title, "field 'voucherTitle'", TextView.class);
    target.voucherDetails = Utils.findRequiredViewAsType(source, R.id.voucher_details, "field 'voucherDetails'", TextView.class);
    // castView throws if this id is not a Button; the raw view is stored separately for unbind.
    view = Utils.findRequiredView(source, R.id.voucher_redeem_btn, "field 'voucherButton' and method 'onButtonRedeemClick'");
    target.voucherButton = Utils.castView(view, R.id.voucher_redeem_btn, "field 'voucherButton'", Button.class);
    redeemButton = view;
    // This ClickHandler is the app.actions class, not the app.demographic.gender one that
    // RedeemResultConsumer installs on the same button on success.
    view.setOnClickListener(new ClickHandler(target, 24));
    target.voucherTerms = Utils.findRequiredViewAsType(source, R.id.voucher_terms, "field 'voucherTerms'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemVoucherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucherAmount = null;
    target.voucherImage = null;
    target.voucherTitle = null;
    target.voucherDetails = null;
    target.voucherButton = null;
    target.voucherTerms = null;

    redeemButton.setOnClickListener(null);
    redeemButton = null;
  }
}
