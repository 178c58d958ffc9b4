/*
 * Connects the almost-done layout to its fragment. Two views are stored in the fragment's fields.
 * The checkbox and close button get listener objects that route to the fragment's handlers, and
 * both views are kept here so that unbind can detach those listeners. A second unbind throws
 * IllegalStateException.
 */
package com.valbelio.kantar.feature.scanner.almostdone;

import app.actions.ClickHandler;

import app.ui.CheckedChangeListener;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.SlopeLayout;
import com.kantarworldpanel.shoppix.R;

public class ReceiptAlmostDoneFragment_ViewBinding implements Unbinder {
  public ReceiptAlmostDoneFragment target;

  public View closeButton;

  public View dontShowCheckbox;

  public ReceiptAlmostDoneFragment_ViewBinding(ReceiptAlmostDoneFragment target, View source) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    target.mSlopeLayout = Utils.findRequiredViewAsType(source, R.id.slopeLayout, "field 'mSlopeLayout'", SlopeLayout.class);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the handler in that error.
    view = Utils.findRequiredView(source, R.id.scanner_almost_done_dont_show_checkbox, "method 'onDontShowCheckedChange'");
    dontShowCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CheckedChangeListener(target, 0));
    view = Utils.findRequiredView(source, R.id.scanner_almost_done_close_button, "method 'onCloseNoticeButtonClick'");
    closeButton = view;
    view.setOnClickListener(new ClickHandler(target, 1));
  }

  @Override
  public final void unbind() {
    ReceiptAlmostDoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mSlopeLayout = null;

    ((CompoundButton) dontShowCheckbox).setOnCheckedChangeListener(null);
    dontShowCheckbox = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
