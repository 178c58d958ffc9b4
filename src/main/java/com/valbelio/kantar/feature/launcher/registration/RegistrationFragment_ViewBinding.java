/*
 * Connects the views of the registration layout to the fields of a RegistrationFragment and routes
 * taps on the Done and Back buttons to it through RegistrationClickListener, using code 0 for Done
 * and 1 for Back. The constructor must run after the layout is inflated. unbind then nulls every
 * bound field and detaches both click listeners; it may be called only once, and a second call
 * throws IllegalStateException.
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

import app.registration.RegistrationClickListener;

public class RegistrationFragment_ViewBinding implements Unbinder {
  public RegistrationFragment target;

  public View viewDone;

  public View viewBack;

  /**
   * Each findRequiredViewAsType throws if its id is missing from the layout or the view has
   * another type, so the layout must hold every id listed here.
   */
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View view) {
    this.target = target;

    target.editTextEmail = Utils.findRequiredViewAsType(view, R.id.registration_edit_text_email, "field 'editTextEmail'", EditText.class);
    target.errorEmail = Utils.findRequiredViewAsType(view, R.id.registration_error_email, "field 'errorEmail'", TextView.class);
    target.editTextPassword = Utils.findRequiredViewAsType(view, R.id.registration_edit_text_password, "field 'editTextPassword'", EditText.class);
    target.errorPassword = Utils.findRequiredViewAsType(view, R.id.registration_error_password, "field 'errorPassword'", TextView.class);
    target.editTextConfirmPassword = Utils.findRequiredViewAsType(view, R.id.registration_edit_text_confirm_password, "field 'editTextConfirmPassword'", EditText.class);
    target.errorConfirmPassword = Utils.findRequiredViewAsType(view, R.id.registration_error_confirm_password, "field 'errorConfirmPassword'", TextView.class);
    target.editTextPostcode = Utils.findRequiredViewAsType(view, R.id.registration_edit_text_postcode, "field 'editTextPostcode'", EditText.class);
    target.errorPostcode = Utils.findRequiredViewAsType(view, R.id.registration_error_postcode, "field 'errorPostcode'", TextView.class);
    target.editTextReferralCode = Utils.findRequiredViewAsType(view, R.id.registration_edit_text_referral_code, "field 'editTextReferralCode'", EditText.class);
    target.textViewError = Utils.findRequiredViewAsType(view, R.id.registration_text_view_error, "field 'textViewError'", TextView.class);
    target.termsAcceptedCheckbox = Utils.findRequiredViewAsType(view, R.id.terms_accepted_checkbox, "field 'termsAcceptedCheckbox'", CheckBox.class);
    target.termsTextView = Utils.findRequiredViewAsType(view, R.id.terms_textview, "field 'termsTextView'", TextView.class);
    target.errorReferralCode = Utils.findRequiredViewAsType(view, R.id.registration_error_referral_code, "field 'errorReferralCode'", TextView.class);
    target.deviceNotSupportedGroup = Utils.findRequiredViewAsType(view, R.id.device_not_supported_error_view, "field 'deviceNotSupportedGroup'", ViewGroup.class);
    target.logoViewGroup = Utils.findRequiredViewAsType(view, R.id.logo_view_group, "field 'logoViewGroup'", ViewGroup.class);
    target.loginViewGroup = Utils.findRequiredViewAsType(view, R.id.registration_layout_view, "field 'loginViewGroup'", ViewGroup.class);
    // The Done view is looked up once and serves as the doneButton field, the stored click target
    // and the listener's host; the description names both uses so a lookup failure points at each.
    View doneView = Utils.findRequiredView(view, R.id.registration_button_done, "field 'doneButton' and method 'onButtonDoneClick'");
    target.doneButton = Utils.castView(doneView, R.id.registration_button_done, "field 'doneButton'", Button.class);
    viewDone = doneView;
    doneView.setOnClickListener(new RegistrationClickListener(target, 0));
    // Back has no field on the fragment; its view is kept only so unbind can detach the listener.
    View backView = Utils.findRequiredView(view, R.id.registration_button_back, "method 'backClick'");
    viewBack = backView;
    backView.setOnClickListener(new RegistrationClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    final RegistrationFragment target = this.target;
    // target is cleared before the fields are nulled, so it doubles as the still-bound flag.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.editTextEmail = null;
    target.errorEmail = null;
    target.editTextPassword = null;
    target.errorPassword = null;
    target.editTextConfirmPassword = null;
    target.errorConfirmPassword = null;
    target.editTextPostcode = null;
    target.errorPostcode = null;
    target.editTextReferralCode = null;
    target.textViewError = null;
    target.termsAcceptedCheckbox = null;
    target.termsTextView = null;
    target.errorReferralCode = null;
    target.deviceNotSupportedGroup = null;
    target.logoViewGroup = null;
    target.loginViewGroup = null;
    target.doneButton = null;

    // Detaching the listeners drops their references to the fragment, since each listener was
    // given target.
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
