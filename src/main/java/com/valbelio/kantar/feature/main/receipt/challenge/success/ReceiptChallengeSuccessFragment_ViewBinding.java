/*
 * Finds the success action view by id and gives it a ClickHandler built with the fragment. The
 * view is kept here so that unbind can detach that listener.
 */
package com.valbelio.kantar.feature.main.receipt.challenge.success;

import app.actions.ClickHandler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ReceiptChallengeSuccessFragment_ViewBinding implements Unbinder {
  public ReceiptChallengeSuccessFragment target;

  public View successActionView;

  public ReceiptChallengeSuccessFragment_ViewBinding(ReceiptChallengeSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // Bindings:
    view = Utils.findRequiredView(source, R.id.receipt_challenge_success_action, "method 'onShowReceiptListClicked'");
    successActionView = view;
    view.setOnClickListener(new ClickHandler(target, 26));
  }

  @Override
  public void unbind() {
    ReceiptChallengeSuccessFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The listener was built with the fragment, so it is removed before the view reference is
    // dropped; a repeated unbind throws above and never gets here.
    successActionView.setOnClickListener(null);
    successActionView = null;
  }
}
