/*
 * Applies each edit on the user detail form to the presenter's model, then refreshes that field's
 * error display and the save menu. One class serves every field: the type given at construction
 * picks the branch, and the presenter subscribes one instance per field to that field's text or
 * event stream. Each branch normalises the input, stores it on presenter.model, marks the field,
 * and then asks model.isValid() whether to show save. Every branch does nothing while
 * presenter.model is null, that is, before bindProfile has built it.
 */
package com.valbelio.kantar.feature.demographic.user;

import app.di3.KantarAppBase;

import android.text.TextUtils;
import android.view.View;

import app.common.util.ViewUtils;
import app.input.DemographicView;

import com.valbelio.kantar.feature.demographic.model.UserDetailModel;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.regex.Pattern;

import org.joda.time.DateTime;

/**
 * The casts below assume the stream matches the type code: CharSequence for the text fields and
 * gender, DateTime for date of birth; a mismatch throws ClassCastException.
 */
public final class UserDetailInputConsumer implements Consumer {

  // 0 first name, 1 home phone, 2 mobile phone, 3 last name, 4 gender,
  // 5 date of birth, 6 address line 1, otherwise postcode
  public final int type;

  public final UserDetailPresenter presenter;

  public UserDetailInputConsumer(UserDetailPresenter presenter, int type) {
    this.type = type;
    this.presenter = presenter;
  }

  /**
   * All branches follow one pattern, so a new field needs a new type code here and a matching
   * subscription in UserDetailPresenter.subscribeViewEvents.
   */
  @Override
  public final void accept(Object o) {
    switch (type) {
      case 0: {
        CharSequence charSequence = (CharSequence) o;
        UserDetailPresenter presenter = this.presenter;
        if (presenter.model != null) {
          String firstName = charSequence.toString().trim();
          // Blank text is stored as null so the model sees it as missing; for example, "  Ann " is
          // stored as "Ann" and "   " as null.
          presenter.model.firstName = firstName != null && firstName.length() > 0 ? firstName : null;

          DemographicView view = presenter.getView();
          boolean checkError = firstName == null || firstName.length() == 0;
          // Marks the field as in error while the trimmed name is empty.
          ViewUtils.setEditTextError(((UserDetailFragment) view).getActivity(), ((UserDetailFragment) view).mEditFirstname, checkError);

          view = presenter.getView();
          // The save menu follows the whole model, not just this field, so fixing one field can
          // still leave save hidden.
          boolean isValid = presenter.model.isValid();

          ((UserDetailFragment) view).setSaveMenuVisible(isValid);
        }
        return;
      }
      case 1: {
        CharSequence charSequence = (CharSequence) o;
        UserDetailPresenter presenter = this.presenter;
        if (presenter.model != null) {
          String homePhone = charSequence.toString().trim();

          presenter.model.homePhone = homePhone != null && homePhone.length() > 0 ? homePhone : null;

          // Blank phone numbers count as valid, and only non-blank ones are checked, so this
          // branch never flags an empty phone field; the check runs on the trimmed value just
          // stored.
          boolean valid = TextUtils.isEmpty(homePhone) || ViewUtils.isValidPhoneNumber(presenter.model.homePhone);
          DemographicView view = presenter.getView();
          // A message id of 0 clears the error, and a non-zero id shows that message under the
          // field.
          ViewUtils.setFieldError(((UserDetailFragment) view).getActivity(), ((UserDetailFragment) view).mEditHomePhone, ((UserDetailFragment) view).mErrorHomePhone, valid ? 0 : R.string.error_generic_home_phone);
          view = presenter.getView();
          boolean isValid = presenter.model.isValid();
          ((UserDetailFragment) view).setSaveMenuVisible(isValid);
        }
        return;
      }
      case 2: {
        CharSequence charSequence = (CharSequence) o;
        UserDetailPresenter presenter = this.presenter;
        if (presenter.model != null) {
          String mobilePhone = charSequence.toString().trim();

          presenter.model.mobilePhone = mobilePhone != null && mobilePhone.length() > 0 ? mobilePhone : null;

          boolean valid = TextUtils.isEmpty(mobilePhone) || ViewUtils.isValidPhoneNumber(presenter.model.mobilePhone);
          DemographicView view = presenter.getView();
          ViewUtils.setFieldError(((UserDetailFragment) view).getActivity(), ((UserDetailFragment) view).mEditMobilePhone, ((UserDetailFragment) view).mErrorMobilePhone, valid ? 0 : R.string.error_generic_mobile_phone);
          view = presenter.getView();
          boolean isValid = presenter.model.isValid();
          ((UserDetailFragment) view).setSaveMenuVisible(isValid);
        }
        return;
      }
      case 3: {
        CharSequence charSequence = (CharSequence) o;
        UserDetailPresenter presenter = this.presenter;
        if (presenter.model != null) {

          String lastName = charSequence.toString().trim();

          presenter.model.lastName = lastName != null && lastName.length() > 0 ? lastName : null;

          DemographicView view = presenter.getView();
          boolean checkError = lastName == null || lastName.length() == 0;
          ViewUtils.setEditTextError(((UserDetailFragment) view).getActivity(), ((UserDetailFragment) view).mEditLastname, checkError);

          view = presenter.getView();
          boolean isValid = presenter.model.isValid();


          ((UserDetailFragment) view).setSaveMenuVisible(isValid);
        }
        return;
      }
      case 4: {
        UserDetailPresenter presenter = this.presenter;
        if (presenter.model != null) {

          // Gender arrives as the id string emitted by GenderDialogClickListener, not as typed
          // text.
          String gender = ((CharSequence) o).toString().trim();

          presenter.model.gender = gender != null && gender.length() > 0 ? gender : null;

          DemographicView view = presenter.getView();
          // The select-option text is what the dialog listener emits when no gender id matched, so
          // it is flagged like an empty value even though the model still stores it.
          boolean error = gender == null || gender.length() == 0
                  || gender.toString().equalsIgnoreCase(KantarAppBase.getInstance().getString(R.string.individual_detail_gender_select_option));
          ((UserDetailFragment) view).mEditGenderValue.setBackgroundResource(error ? R.drawable.edit_text_error_background : R.drawable.edit_text_default_background);

          view = presenter.getView();
          boolean isValid = presenter.model.isValid();


          ((UserDetailFragment) view).setSaveMenuVisible(isValid);
        }
        return;
      }
      case 5: {
        // May be null; the model's date of birth is then cleared and the error label is shown.
        DateTime dob = (DateTime) o;
        UserDetailPresenter presenter = this.presenter;
        UserDetailModel model = presenter.model;
        if (model != null) {

          // Stored before the error check so that isValid() below sees the new date.
          model.dateOfBirth = dob;

          DemographicView view = presenter.getView();
          boolean error = dob == null;
          ((UserDetailFragment) view).mErrorDOB.setVisibility(error ? View.VISIBLE : View.GONE);
          ((UserDetailFragment) view).mTextDateOfBirth.setBackgroundResource(error ? R.drawable.edit_text_error_background : R.drawable.edit_text_default_background);
          view = presenter.getView();
          boolean isValid = presenter.model.isValid();

          ((UserDetailFragment) view).setSaveMenuVisible(isValid);
        }
        return;
      }
      case 6: {
        CharSequence charSequence = (CharSequence) o;
        UserDetailPresenter presenter = this.presenter;
        if (presenter.model != null) {

          String addressLine1 = charSequence.toString().trim();

          presenter.model.addressLine1 = addressLine1 != null && addressLine1.length() > 0 ? addressLine1 : null;

          DemographicView view = presenter.getView();
          boolean error = addressLine1 == null || addressLine1.length() == 0;
          ViewUtils.setEditTextError(((UserDetailFragment) view).getActivity(), ((UserDetailFragment) view).mEditAddress1, error);

          view = presenter.getView();
          boolean isValid = presenter.model.isValid();


          ((UserDetailFragment) view).setSaveMenuVisible(isValid);

        }
        return;
      }
      // Reached by the postcode subscription, which uses type 7; any other code without its own
      // case also lands here.
      default: {
        CharSequence charSequence = (CharSequence) o;
        UserDetailPresenter presenter = this.presenter;
        if (presenter.model != null) {
          String postCode = charSequence.toString().trim();

          Pattern pattern = Pattern.compile("^[0-9]+");
          // Stores the trimmed postcode, or null when it is blank, before the error flag is
          // computed.
          presenter.model.postcode = postCode != null && postCode.length() > 0 ? postCode.toString().trim() : null;

          DemographicView view = presenter.getView();
          boolean error = postCode != null
                  ? postCode.length() == 0
                  : postCode == null || postCode.toString().trim().length() <= 0
                  || !pattern.matcher(postCode.toString()).matches()
                  || Integer.valueOf(postCode.toString()) < 1000
                  || Integer.valueOf(postCode.toString()) > 50999 || postCode.length() != 5;
          // Only the field highlight uses this flag; whether save shows still comes from
          // model.isValid().
          ViewUtils.setEditTextError(((UserDetailFragment) view).getActivity(), ((UserDetailFragment) view).mEditPostcode, error);

          view = presenter.getView();
          boolean isValid = presenter.model.isValid();


          ((UserDetailFragment) view).setSaveMenuVisible(isValid);
        }
        return;
      }
    }
  }
}
