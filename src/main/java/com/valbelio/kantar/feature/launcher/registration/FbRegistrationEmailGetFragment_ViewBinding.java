/*
 * Binds the Facebook email registration fragment's views. The constructor looks up every required
 * view in the source tree, stores each in the fragment's fields and attaches click listeners to
 * the back and done buttons. unbind reverses all of that. The two button views are kept in fields
 * because unbind must still detach their listeners after the fragment's own references are
 * cleared.
 */
package com.valbelio.kantar.feature.launcher.registration;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.registration.BackOrDoneClickListener;

public class FbRegistrationEmailGetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  public FbRegistrationEmailGetFragment target;

  /**
   * Kept so unbind can remove the listeners from these button views.
   */
  public View backButtonView;
  public View doneButtonView;

  public FbRegistrationEmailGetFragment_ViewBinding(final FbRegistrationEmailGetFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source view and names the field in
    // its message, so the layout must contain every bound id.
    target.termsAcceptedCheckbox =
        Utils.findRequiredViewAsType(source, R.id.terms_accepted_checkbox, "field 'termsAcceptedCheckbox'",
            CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registration_button_back, "field 'mButtonback' and method 'onButtonBackClick'");
    target.mButtonback = Utils.castView(view, R.id.registration_button_back, "field 'mButtonback'", Button.class);
    backButtonView = view;
    // The shared listener class gets 0 for the back button and 1 for the done button.
    view.setOnClickListener(new BackOrDoneClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.registration_button_done, "field 'mButtondone' and method 'onButtonDoneClick'");
    target.mButtondone = Utils.castView(view, R.id.registration_button_done, "field 'mButtondone'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new BackOrDoneClickListener(target, 1));
    target.textViewError = Utils.findRequiredViewAsType(source, R.id.fbregistration_text_view_error, "field 'textViewError'", TextView.class);
    target.emailTextViewError = Utils.findRequiredViewAsType(source, R.id.registration_error_email, "field 'emailTextViewError'", TextView.class);
    target.termsTextView = Utils.findRequiredViewAsType(source, R.id.terms_textview, "field 'termsTextView'", TextView.class);
    target.editTextReferralCode = Utils.findRequiredViewAsType(source, R.id.registration_edit_text_referral_code, "field 'editTextReferralCode'", EditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.registration_edit_text_email , "field 'editTextEmail'", EditText.class);
    target.errorReferralCode = Utils.findRequiredViewAsType(source, R.id.registration_error_referral_code, "field 'errorReferralCode'", TextView.class);
    target.termsPrivacyViewGroup = Utils.findRequiredViewAsType(source, R.id.terms_privacy_view, "field 'termsPrivacyViewGroup'", ViewGroup.class);
    target.mainViewGroup = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainViewGroup'", ViewGroup.class);
    target.deviceNotSupportedErrorView = Utils.findRequiredViewAsType(source, R.id.device_not_supported_error_view, "field 'deviceNotSupportedErrorView'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    FbRegistrationEmailGetFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the fragment drop its view references; any access after unbind sees
    // null.
    target.termsAcceptedCheckbox = null;
    target.mButtonback = null;
    target.mButtondone = null;
    target.textViewError = null;
    target.emailTextViewError = null;
    target.termsTextView = null;
    target.editTextReferralCode = null;
    target.editTextEmail=null;
    target.errorReferralCode = null;
    target.termsPrivacyViewGroup = null;
    target.mainViewGroup = null;
    target.deviceNotSupportedErrorView = null;

    // Listeners are removed through the kept views, because the fragment's button fields are
    // already null at this point.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
