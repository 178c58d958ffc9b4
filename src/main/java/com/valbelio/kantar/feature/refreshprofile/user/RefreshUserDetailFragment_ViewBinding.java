/*
 * Connects the user detail fragment to its layout. Each view is found by id in the given root,
 * cast to its field type and stored in the fragment. The date-of-birth text, the Find button and
 * the Continue button also get click listeners built from the fragment and the indexes 0, 1 and 2.
 * Those three views are kept in this binding so unbind can remove their listeners after clearing
 * every fragment field, and unbind may run only once.
 */
package com.valbelio.kantar.feature.refreshprofile.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.profile.refresh.ProfileClickListener;

import com.kantarworldpanel.shoppix.R;

public class RefreshUserDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  public RefreshUserDetailFragment target;

  /**
   * Same view as the fragment's actionContinue, kept only to detach its listener in unbind.
   */
  public View continueView;

  /**
   * Same view as the fragment's mFindPostcodeButton, kept only to detach its listener in unbind.
   */
  public View findPostcodeView;

  /**
   * Same view as the fragment's mTextDateOfBirth, kept only to detach its listener in unbind.
   */
  public View dateOfBirthView;

  public RefreshUserDetailFragment_ViewBinding(final RefreshUserDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the view is missing or of
    // another type, so the layout must contain every one of these ids.
    target.mLabelFirstname = Utils.findRequiredViewAsType(source, R.id.user_detail_label_firstname, "field 'mLabelFirstname'", TextView.class);
    target.mEditFirstname = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_firstname, "field 'mEditFirstname'", EditText.class);
    target.mLabelLastname = Utils.findRequiredViewAsType(source, R.id.user_detail_label_lastname, "field 'mLabelLastname'", TextView.class);
    target.mEditLastname = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_lastname, "field 'mEditLastname'", EditText.class);
    target.mLabelGender = Utils.findRequiredViewAsType(source, R.id.user_detail_label_gender, "field 'mLabelGender'", TextView.class);
    target.mRadioGender = Utils.findRequiredViewAsType(source, R.id.user_detail_radio_gender_group, "field 'mRadioGender'", RadioGroup.class);
    target.mRadioGenderMale = Utils.findRequiredViewAsType(source, R.id.user_detail_radio_gender_male, "field 'mRadioGenderMale'", RadioButton.class);
    target.mRadioGenderFemale = Utils.findRequiredViewAsType(source, R.id.user_detail_radio_gender_female, "field 'mRadioGenderFemale'", RadioButton.class);
    target.mWrapperDateOfBirth = Utils.findRequiredViewAsType(source, R.id.user_detail_text_dob_wrapper, "field 'mWrapperDateOfBirth'", LinearLayout.class);
    target.mLabelDateOfBirth = Utils.findRequiredViewAsType(source, R.id.user_detail_label_dob, "field 'mLabelDateOfBirth'", TextView.class);
    // Views that also take a click are fetched once as a plain View. castView then checks the type
    // for the field, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.user_detail_text_dob, "field 'mTextDateOfBirth' and method 'showDateOfBirthPicker'");
    target.mTextDateOfBirth = Utils.castView(view, R.id.user_detail_text_dob, "field 'mTextDateOfBirth'", TextView.class);
    dateOfBirthView = view;
    // The listener receives the fragment and index 0; what each index does is decided inside
    // ProfileClickListener.
    view.setOnClickListener(new ProfileClickListener(target, 0));
    target.mLabelHomePhone = Utils.findRequiredViewAsType(source, R.id.user_detail_label_home_phone, "field 'mLabelHomePhone'", TextView.class);
    target.mEditHomePhone = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_home_phone, "field 'mEditHomePhone'", EditText.class);
    target.mErrorHomePhone = Utils.findRequiredViewAsType(source, R.id.user_detail_error_home_phone, "field 'mErrorHomePhone'", TextView.class);
    target.mLabelMobilePhone = Utils.findRequiredViewAsType(source, R.id.user_detail_label_mobile_phone, "field 'mLabelMobilePhone'", TextView.class);
    target.mEditMobilePhone = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_mobile_phone, "field 'mEditMobilePhone'", EditText.class);
    target.mErrorMobilePhone = Utils.findRequiredViewAsType(source, R.id.user_detail_error_mobile_phone, "field 'mErrorMobilePhone'", TextView.class);
    target.mLabelAddress1 = Utils.findRequiredViewAsType(source, R.id.user_detail_label_address_1, "field 'mLabelAddress1'", TextView.class);
    target.mEditAddress1 = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_address_1, "field 'mEditAddress1'", EditText.class);
    target.mLabelAddress2 = Utils.findRequiredViewAsType(source, R.id.user_detail_label_address_2, "field 'mLabelAddress2'", TextView.class);
    target.mEditAddress2 = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_address_2, "field 'mEditAddress2'", EditText.class);
    target.mLabelAddress3 = Utils.findRequiredViewAsType(source, R.id.user_detail_label_address_3, "field 'mLabelAddress3'", TextView.class);
    target.mEditAddress3 = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_address_3, "field 'mEditAddress3'", EditText.class);
    target.mLabelAddress4 = Utils.findRequiredViewAsType(source, R.id.user_detail_label_address_4, "field 'mLabelAddress4'", TextView.class);
    target.mEditAddress4 = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_address_4, "field 'mEditAddress4'", EditText.class);
    target.mLabelPostcode = Utils.findRequiredViewAsType(source, R.id.user_detail_label_postcode, "field 'mLabelPostcode'", TextView.class);
    target.mEditPostcode = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_postcode, "field 'mEditPostcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_detail_postcode_find_button, "field 'mFindPostcodeButton' and method 'onPostcodeFindButtonClicked'");
    target.mFindPostcodeButton = Utils.castView(view, R.id.user_detail_postcode_find_button, "field 'mFindPostcodeButton'", Button.class);
    findPostcodeView = view;
    // Index 1 is used for the Find button.
    view.setOnClickListener(new ProfileClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.action_continue, "field 'actionContinue' and method 'continueClicke'");
    target.actionContinue = Utils.castView(view, R.id.action_continue, "field 'actionContinue'", Button.class);
    continueView = view;
    // Index 2 is used for the Continue button.
    view.setOnClickListener(new ProfileClickListener(target, 2));
    // The postcode error view is bound without a listener.
    target.mPostcodeError = Utils.findRequiredViewAsType(source, R.id.user_detail_error_postcode, "field 'mPostcodeError'", TextView.class);
  }

  @Override
  public void unbind() {
    RefreshUserDetailFragment target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every bound view field of the fragment is null, so fragment code that
    // touches them after unbind throws NullPointerException.
    target.mLabelFirstname = null;
    target.mEditFirstname = null;
    target.mLabelLastname = null;
    target.mEditLastname = null;
    target.mLabelGender = null;
    target.mRadioGender = null;
    target.mRadioGenderMale = null;
    target.mRadioGenderFemale = null;
    target.mWrapperDateOfBirth = null;
    target.mLabelDateOfBirth = null;
    target.mTextDateOfBirth = null;
    target.mLabelHomePhone = null;
    target.mEditHomePhone = null;
    target.mErrorHomePhone = null;
    target.mLabelMobilePhone = null;
    target.mEditMobilePhone = null;
    target.mErrorMobilePhone = null;
    target.mLabelAddress1 = null;
    target.mEditAddress1 = null;
    target.mLabelAddress2 = null;
    target.mEditAddress2 = null;
    target.mLabelAddress3 = null;
    target.mEditAddress3 = null;
    target.mLabelAddress4 = null;
    target.mEditAddress4 = null;
    target.mLabelPostcode = null;
    target.mEditPostcode = null;
    target.mFindPostcodeButton = null;
    target.actionContinue = null;
    target.mPostcodeError = null;

    // Listeners are removed through the views kept in this binding, because the fragment's fields
    // are already null at this point.
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    findPostcodeView.setOnClickListener(null);
    findPostcodeView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
