/*
 * Wires the password-updated dialog's positive button to a debouncing listener that forwards
 * clicks to the dialog fragment, and removes that wiring again on unbind.
 */
package com.valbelio.kantar.feature.main.setting.account.passwordchange;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class PasswordChangeFragment$PasswordChangedDialogFragment_ViewBinding implements Unbinder {
  public PasswordChangeFragment.PasswordChangedDialogFragment target;

  public View positiveButton;

  public PasswordChangeFragment$PasswordChangedDialogFragment_ViewBinding(final PasswordChangeFragment.PasswordChangedDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the bound method, when the layout has no button_positive, so
    // a broken layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onPositiveButtonClick'");
    positiveButton = view;
    view.setOnClickListener(new PasswordChangedDialogClickListener(target));
  }

  @Override
  public final void unbind() {
    PasswordChangeFragment.PasswordChangedDialogFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    positiveButton.setOnClickListener(null);
    positiveButton = null;
  }
}
