/*
 * Fills the receipt row holder's view fields from an inflated row view and clears them again in
 * unbind. Each lookup searches under the source view; findRequiredViewAsType throws if an id is
 * missing or its view has another type, and the message names the field. The ids must therefore
 * match the row layout exactly, and each field here must stay in step with the holder's @BindView
 * declarations.
 */
package com.valbelio.kantar.feature.main.receipt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

/**
 * Binds the views of one receipt row.
 */
public class ReceiptListFragment$ReceiptItemViewHolder_ViewBinding implements Unbinder {
  public ReceiptListFragment.ReceiptItemViewHolder target;

  public ReceiptListFragment$ReceiptItemViewHolder_ViewBinding(ReceiptListFragment.ReceiptItemViewHolder target, View source) {
    this.target = target;

    target.wrapper = Utils.findRequiredViewAsType(source, R.id.receipt_list_item_wrapper, "field 'wrapper'", ViewGroup.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.receipt_list_item_icon, "field 'icon'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.receipt_list_item_title_layout, "field 'titleLayout'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.receipt_list_item_title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.receipt_list_item_summary, "field 'summary'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.receipt_list_item_reason, "field 'reason'", TextView.class);
    target.tokenValue = Utils.findRequiredViewAsType(source, R.id.receipt_list_item_token_value, "field 'tokenValue'", TextView.class);
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.receipt_list_item_total_value, "field 'totalValue'", TextView.class);
    // The APL indicator is only required to exist; it is kept as a plain View, so no type check is
    // made.
    target.aplIndicator = Utils.findRequiredView(source, R.id.receipt_list_item_apl_indicator, "field 'aplIndicator'");
  }

  @Override
  public final void unbind() {
    ReceiptListFragment.ReceiptItemViewHolder target = this.target;
    // A binding can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference leaves the holder holding no views after unbind.
    target.wrapper = null;
    target.icon = null;
    target.titleLayout = null;
    target.title = null;
    target.summary = null;
    target.reason = null;
    target.tokenValue = null;
    target.totalValue = null;
    target.aplIndicator = null;
  }
}
