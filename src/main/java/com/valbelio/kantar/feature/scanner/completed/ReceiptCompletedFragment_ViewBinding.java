/*
 * Binds the receipt-completed layout to ReceiptCompletedFragment. The constructor fills its two
 * layout fields and gives the new, done and see-receipts buttons a ReceiptCompletedClickListener
 * each, with indexes 0, 1 and 2 in that order. unbind clears the fields and listeners and may run
 * only once.
 */
package com.valbelio.kantar.feature.scanner.completed;

import android.view.View;
import android.widget.RelativeLayout;

import app.receipt.ReceiptCompletedClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.SlopeLayout;
import com.kantarworldpanel.shoppix.R;

public class ReceiptCompletedFragment_ViewBinding implements Unbinder {
  public ReceiptCompletedFragment target;

  /**
   * Button views are kept here so unbind can detach their listeners after the fragment fields are
   * nulled.
   */
  public View viewNew;

  public View viewDone;

  public View viewSeeReceipts;

  public ReceiptCompletedFragment_ViewBinding(final ReceiptCompletedFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    target.mSlopeLayout = Utils.findRequiredViewAsType(source, R.id.slopeLayoutTutorialScanningReceiptItem, "field 'mSlopeLayout'", SlopeLayout.class);
    view = Utils.findRequiredView(source, R.id.scanner_receipt_completed_button_new, "method 'onActionNewClicked'");
    viewNew = view;
    view.setOnClickListener(new ReceiptCompletedClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.scanner_receipt_completed_button_done, "method 'onActionDoneClicked'");
    viewDone = view;
    view.setOnClickListener(new ReceiptCompletedClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.scanner_receipt_completed_button_see_receipts, "method 'onActionSeeReceiptsClicked'");
    viewSeeReceipts = view;
    view.setOnClickListener(new ReceiptCompletedClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    ReceiptCompletedFragment target = this.target;
    // Calling unbind again throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mSlopeLayout = null;

    viewNew.setOnClickListener(null);
    viewNew = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewSeeReceipts.setOnClickListener(null);
    viewSeeReceipts = null;
  }
}
