/*
 * Fills a reason row's view holder with its wrapper layout and text view, found by id in the
 * inflated row, and clears both again on unbind.
 */
package com.valbelio.kantar.feature.main.receipt.challenge.reason;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ReceiptChallengeFragment$ReasonItemViewHolder_ViewBinding implements Unbinder {
  public ReceiptChallengeFragment.ReasonItemViewHolder target;

  public ReceiptChallengeFragment$ReasonItemViewHolder_ViewBinding(ReceiptChallengeFragment.ReasonItemViewHolder target, View source) {
    this.target = target;

    // Bindings:
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.challenge_reason_item_wrapper, "field 'wrapper'", LinearLayout.class);
    // findRequiredViewAsType fails at bind time if the row layout lacks the id or the view there
    // has another type, so a layout change shows up at once.
    target.text = Utils.findRequiredViewAsType(source, R.id.challenge_reason_item_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptChallengeFragment.ReasonItemViewHolder target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so any second call throws
    // instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.wrapper = null;
    target.text = null;
  }
}
