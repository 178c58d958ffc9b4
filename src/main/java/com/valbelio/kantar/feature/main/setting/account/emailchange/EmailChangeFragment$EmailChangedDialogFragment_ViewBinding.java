/*
 * Wires the confirmation dialog's positive button to the dialog's click handler, and removes that
 * wiring again on unbind.
 */
package com.valbelio.kantar.feature.main.setting.account.emailchange;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class EmailChangeFragment$EmailChangedDialogFragment_ViewBinding implements Unbinder {
  public EmailChangeFragment.EmailChangedDialogFragment target;

  public View positiveButtonView;

  public EmailChangeFragment$EmailChangedDialogFragment_ViewBinding(
      final EmailChangeFragment.EmailChangedDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted method, if the inflated layout has no
    // button_positive.
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onPositiveButtonClick'");
    positiveButtonView = view;
    view.setOnClickListener(new PositiveButtonClickListener(target));
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently; nulling target marks this binding as
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
