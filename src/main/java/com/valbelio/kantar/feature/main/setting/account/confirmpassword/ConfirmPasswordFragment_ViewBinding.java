/*
 * Connects the fragment's view fields to the inflated layout and later releases them. The
 * constructor looks up every field by id on the source view; unbind clears them all, detaches from
 * the fragment and can run only once per binding.
 */
package com.valbelio.kantar.feature.main.setting.account.confirmpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.kantarworldpanel.shoppix.R;

public class ConfirmPasswordFragment_ViewBinding implements Unbinder {

  /**
   * Fragment being bound; null after unbind, which is how a second unbind is detected.
   */
  public ConfirmPasswordFragment target;

  public ConfirmPasswordFragment_ViewBinding(ConfirmPasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view is not of the
    // given class; the quoted field name identifies which binding broke.
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button,
        "field 'mLoginButton'", LoginButton.class);
    target.mTextLabelMessage = Utils.findRequiredViewAsType(source,
        R.id.confirm_password_text_message, "field 'mTextLabelMessage'", TextView.class);
    target.mLabelPassword = Utils.findRequiredViewAsType(source,
        R.id.confirm_password_label_password, "field 'mLabelPassword'", TextView.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source,
        R.id.confirm_password_edit_text_password, "field 'mEditTextPassword'", EditText.class);
    target.mTextViewError = Utils.findRequiredViewAsType(source,
        R.id.confirm_password_text_view_error,
        "field 'mTextViewError'", TextView.class);
    target.mButtonAction = Utils.findRequiredViewAsType(source,
        R.id.confirm_password_action_button, "field 'mButtonAction'", Button.class);
    target.mTextInputLayout = Utils.findRequiredViewAsType(source,
        R.id.confirm_password_text_input_layout, "field 'mTextInputLayout'", TextInputLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'",
        TextView.class);
    target.mInfoLayout = Utils
        .findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'",
            LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    ConfirmPasswordFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated call takes the exception path above.
    this.target = null;

    // Nulling each field stops the fragment from holding on to views after they are released; any
    // later use of them throws NullPointerException.
    target.mLoginButton = null;
    target.mTextLabelMessage = null;
    target.mLabelPassword = null;
    target.mEditTextPassword = null;
    target.mTextViewError = null;
    target.mButtonAction = null;
    target.mTextInputLayout = null;
    target.mTitle = null;
    target.mInfoLayout = null;
  }
}
