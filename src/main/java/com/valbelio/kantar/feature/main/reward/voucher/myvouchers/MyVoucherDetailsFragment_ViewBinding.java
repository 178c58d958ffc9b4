/*
 * Connects MyVoucherDetailsFragment's view fields to its inflated layout and its go-to button to a
 * click handler. The constructor looks up each view through Butter Knife's Utils. The button is
 * found as a plain View, cast to Button and given a ClickHandler. unbind, called once after
 * construction, sets every view field to null and removes the listener. A second call throws.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.actions.ClickHandler;

/**
 * Binds the voucher detail views and the go-to click. The layout must contain every id with a
 * matching type, or construction throws, naming the field.
 */
public class MyVoucherDetailsFragment_ViewBinding implements Unbinder {
  public MyVoucherDetailsFragment target;

  /** Kept so unbind can detach the click listener after the fragment field is cleared. */
  public View gotoView;

  public MyVoucherDetailsFragment_ViewBinding(MyVoucherDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.tvToken = Utils.findRequiredViewAsType(source, R.id.voucher_details_token, "field 'tvToken'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.voucher_details_date, "field 'tv_date'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.voucher_details_order_id, "field 'tv_orderId'", TextView.class);
    target.tv_info_title = Utils.findRequiredViewAsType(source, R.id.voucher_details_info_title, "field 'tv_info_title'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.voucher_details_info, "field 'tv_info'", TextView.class);
    target.tv_retailerName = Utils.findRequiredViewAsType(source, R.id.voucher_details_retailer_name, "field 'tv_retailerName'", TextView.class);
    target.voucherLogo = Utils.findRequiredViewAsType(source, R.id.voucher_details_logo, "field 'voucherLogo'", ImageView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.voucher_details_email, "field 'tv_email'", TextView.class);
    target.tv_goto_layout = Utils.findRequiredViewAsType(source, R.id.voucher_details_goto_layout, "field 'tv_goto_layout'", ViewGroup.class);
    target.tv_paypal_layout = Utils.findRequiredViewAsType(source, R.id.voucher_details_paypal_layout, "field 'tv_paypal_layout'", ViewGroup.class);
    target.tv_paypal_info = Utils.findRequiredViewAsType(source, R.id.voucher_details_paypal_info, "field 'tv_paypal_info'", TextView.class);
    // The description names both the field and the click method, so an error for a missing button
    // mentions both.
    view = Utils.findRequiredView(source, R.id.voucher_details_goto, "field 'btn_goto' and method 'onClickGoTo'");
    target.btn_goto = Utils.castView(view, R.id.voucher_details_goto, "field 'btn_goto'", Button.class);
    // The View is kept in this binding as well as in btn_goto, because unbind sets btn_goto to
    // null before it detaches the listener.
    gotoView = view;
    // The listener holds the fragment, so unbind removes it to drop that reference.
    view.setOnClickListener(new ClickHandler(target, 20));
    target.tv_placeholder = Utils.findRequiredViewAsType(source, R.id.voucher_details_placeholder, "field 'tv_placeholder'", TextView.class);
  }

  @Override
  public final void unbind() {
    MyVoucherDetailsFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call to unbind hits the guard above.
    this.target = null;

    target.tvToken = null;
    target.tv_date = null;
    target.tv_orderId = null;
    target.tv_info_title = null;
    target.tv_info = null;
    target.tv_retailerName = null;
    target.voucherLogo = null;
    target.tv_email = null;
    target.tv_goto_layout = null;
    target.tv_paypal_layout = null;
    target.tv_paypal_info = null;
    target.btn_goto = null;
    target.tv_placeholder = null;

    gotoView.setOnClickListener(null);
    gotoView = null;
  }
}
