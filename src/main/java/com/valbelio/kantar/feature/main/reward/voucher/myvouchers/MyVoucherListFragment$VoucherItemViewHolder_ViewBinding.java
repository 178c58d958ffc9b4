/*
 * Fills the three view fields of one voucher row from its item view and sets them to null again on
 * unbind. Each lookup throws if the id is missing or the view has another type. voucherIcon is
 * looked up as a TextView, not an ImageView. A second unbind throws.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

/**
 * Binds the views of one redeemed voucher row.
 */
public class MyVoucherListFragment$VoucherItemViewHolder_ViewBinding implements Unbinder {
  public MyVoucherListFragment.VoucherItemViewHolder target;

  public MyVoucherListFragment$VoucherItemViewHolder_ViewBinding(MyVoucherListFragment.VoucherItemViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.my_voucher_item_text, "field 'text'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.my_voucher_item_date, "field 'date'", TextView.class);
    target.voucherIcon = Utils.findRequiredViewAsType(source, R.id.my_voucher_item_icon, "field 'voucherIcon'", TextView.class);
  }

  @Override
  public final void unbind() {
    MyVoucherListFragment.VoucherItemViewHolder target = this.target;
    // this.target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.date = null;
    target.voucherIcon = null;
  }
}
