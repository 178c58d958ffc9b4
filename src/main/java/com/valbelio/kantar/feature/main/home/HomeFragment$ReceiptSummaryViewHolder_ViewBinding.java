/*
 * Fills HomeFragment.ReceiptSummaryViewHolder with the receipt card's views, including its summary
 * table and two slope dividers, when constructed. unbind sets them back to null. The holder's bind
 * method relies on these fields being filled.
 */
package com.valbelio.kantar.feature.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.ReceiptSummaryView;
import com.valbelio.kantar.shared.android.view.SlopeDividerView;
import com.kantarworldpanel.shoppix.R;

public class HomeFragment$ReceiptSummaryViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.ReceiptSummaryViewHolder target;

  /**
   * Views are looked up under source by id and cast to the stated classes, including the custom
   * ReceiptSummaryView and SlopeDividerView. A missing id raises an error naming the field, so the
   * receipt layout must provide all six ids.
   */
  public HomeFragment$ReceiptSummaryViewHolder_ViewBinding(HomeFragment.ReceiptSummaryViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.home_item_info_title, "field 'title'", TextView.class);
    target.action_layout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'action_layout'", LinearLayout.class);
    target.receiptSummary = Utils.findRequiredViewAsType(source, R.id.table_layout_approved_receipt_detail, "field 'receiptSummary'", ReceiptSummaryView.class);
    target.buttonDark = Utils.findRequiredViewAsType(source, R.id.home_item_info_button_dark, "field 'buttonDark'", Button.class);
    target.topSlope = Utils.findRequiredViewAsType(source, R.id.receipt_top_slope, "field 'topSlope'", SlopeDividerView.class);
    target.bottomSlope = Utils.findRequiredViewAsType(source, R.id.receipt_bottom_slope, "field 'bottomSlope'", SlopeDividerView.class);
  }

  /**
   * Nulls this.target before the fields, so the guard above makes a second unbind throw
   * IllegalStateException instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    HomeFragment.ReceiptSummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.action_layout = null;
    target.receiptSummary = null;
    target.buttonDark = null;
    target.topSlope = null;
    target.bottomSlope = null;
  }
}
