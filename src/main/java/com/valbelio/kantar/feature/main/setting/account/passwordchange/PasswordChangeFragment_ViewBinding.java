/*
 * Binds the password form of PasswordChangeFragment. The constructor finds the three text fields
 * and the action button in the inflated view and stores them on the fragment, and unbind sets them
 * back to null. Every lookup is required, so a layout missing any of these ids fails when binding
 * rather than later through a null field.
 */
package com.valbelio.kantar.feature.main.setting.account.passwordchange;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class PasswordChangeFragment_ViewBinding implements Unbinder {
  public PasswordChangeFragment target;

  public View actionButton;

  public PasswordChangeFragment_ViewBinding(final PasswordChangeFragment target, View source) {
    this.target = target;

    View view;
    target.mEditTextNewPassword = Utils.findRequiredViewAsType(source, R.id.change_password_edit_text_new_password, "field 'mEditTextNewPassword'", EditText.class);
    target.mEditTextOldPassword = Utils.findRequiredViewAsType(source, R.id.change_password_edit_text_old_password, "field 'mEditTextOldPassword'", EditText.class);
    target.mEditTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.change_password_edit_text_confirm_password, "field 'mEditTextConfirmPassword'", EditText.class);
    // The button is looked up once and used twice: it is cast into the fragment's field and kept
    // here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.change_password_action_button, "field 'mButtonAction' and method 'onButtonActionClicked'");
    target.mButtonAction = Utils.castView(view, R.id.change_password_action_button, "field 'mButtonAction'", Button.class);
    actionButton = view;
    view.setOnClickListener(new ClickHandler(target, 0));
  }

  @Override
  public final void unbind() {
    PasswordChangeFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextNewPassword = null;
    target.mEditTextOldPassword = null;
    target.mEditTextConfirmPassword = null;
    target.mButtonAction = null;

    actionButton.setOnClickListener(null);
    actionButton = null;
  }
}
