/*
 * Wires UserDetailFragment to its layout. The constructor looks up every required view by id,
 * casts it, stores it in the fragment's fields, and attaches the shared click handler to the
 * postcode find button. unbind reverses this by nulling each field and detaching that listener.
 * The fragment's fields are therefore usable only between construction and unbind, so any code
 * that touches them must run inside that window.
 */
package com.valbelio.kantar.feature.demographic.user;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class UserDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public UserDetailFragment target;

  /**
   * Kept only so unbind can remove the listener from the find button after the fragment's own
   * reference to it has been cleared.
   */
  public View postcodeFindButtonView;

  /**
   * Each lookup throws, naming the field, if the id is missing from the layout or the view has
   * another type, so a layout that lacks any one of these views cannot be bound at all.
   */
  public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mLabelFirstname = Utils.findRequiredViewAsType(source, R.id.user_detail_label_firstname, "field 'mLabelFirstname'", TextView.class);
    target.mEditFirstname = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_firstname, "field 'mEditFirstname'", EditText.class);
    target.mLabelLastname = Utils.findRequiredViewAsType(source, R.id.user_detail_label_lastname, "field 'mLabelLastname'", TextView.class);
    target.mEditLastname = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_lastname, "field 'mEditLastname'", EditText.class);
    target.mLabelGender = Utils.findRequiredViewAsType(source, R.id.user_detail_label_gender, "field 'mLabelGender'", TextView.class);
    target.mWrapperDateOfBirth = Utils.findRequiredViewAsType(source, R.id.user_detail_text_dob_wrapper, "field 'mWrapperDateOfBirth'", LinearLayout.class);
    target.mLabelDateOfBirth = Utils.findRequiredViewAsType(source, R.id.user_detail_label_dob, "field 'mLabelDateOfBirth'", TextView.class);
    // The date of birth is an EditText, and UserDetailTextWatcher reads its full text on every
    // change to parse the date.
    target.mTextDateOfBirth = Utils.findRequiredViewAsType(source, R.id.user_detail_text_dob, "field 'mTextDateOfBirth'", EditText.class);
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
    // Looked up by its own layout id next to mEditAddress1, so both views must exist in the same
    // layout for binding to succeed.
    target.mAutoCompleteAddress1 = Utils.findRequiredViewAsType(source, R.id.france_user_detail_auto_edit_text_address_1, "field 'mAutoCompleteAddress1'", AutoCompleteTextView.class);
    target.mLabelPostcode = Utils.findRequiredViewAsType(source, R.id.user_detail_label_postcode, "field 'mLabelPostcode'", TextView.class);
    target.mEditPostcode = Utils.findRequiredViewAsType(source, R.id.user_detail_edit_text_postcode, "field 'mEditPostcode'", EditText.class);
    // Fetched as a plain View first because the same view both fills the button field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.user_detail_postcode_find_button, "field 'mFindPostcodeButton' and method 'onPostcodeFindButtonClicked'");
    target.mFindPostcodeButton = Utils.castView(view, R.id.user_detail_postcode_find_button, "field 'mFindPostcodeButton'", Button.class);
    postcodeFindButtonView = view;
    // shared click handler; 12 selects the postcode find button action
    view.setOnClickListener(new ClickHandler(target, 12));
    target.mPostcodeError = Utils.findRequiredViewAsType(source, R.id.user_detail_error_postcode, "field 'mPostcodeError'", TextView.class);
    // The gender value is an EditText: GenderDialogClickListener sets its text, and the gender
    // consumer recolours its background on error.
    target.mEditGenderValue = Utils.findRequiredViewAsType(source, R.id.user_detail_label_gender_value, "field 'mEditGenderValue'", EditText.class);
    target.mErrorDOB = Utils.findRequiredViewAsType(source, R.id.user_detail_error_dob, "field 'mErrorDOB'", TextView.class);
    target.mNoteLabel = Utils.findRequiredViewAsType(source, R.id.note_label, "field 'mNoteLabel'", TextView.class);
  }

  @Override
  public final void unbind() {
    UserDetailFragment target = this.target;
    // Clearing this.target on the next line, before the fields are nulled, makes any later unbind
    // call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its views after unbind; reading any of them
    // afterwards gives null.
    target.mLabelFirstname = null;
    target.mEditFirstname = null;
    target.mLabelLastname = null;
    target.mEditLastname = null;
    target.mLabelGender = null;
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
    target.mAutoCompleteAddress1 = null;
    target.mLabelPostcode = null;
    target.mEditPostcode = null;
    target.mFindPostcodeButton = null;
    target.mPostcodeError = null;
    target.mEditGenderValue = null;
    target.mErrorDOB = null;
    target.mNoteLabel = null;

    // Detaches the click handler so the button no longer calls into the fragment after unbinding.
    postcodeFindButtonView.setOnClickListener(null);
    postcodeFindButtonView = null;
  }
}
