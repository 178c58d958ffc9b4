/*
 * Applies one form-field change to the presenter's userDetail model, choosing the field by the
 * code given at construction. Text inputs are trimmed and stored, or stored as null when empty.
 * The matching view then gets its error state, and the continue button is set from the model's
 * isValid(). Every branch does nothing while userDetail is null, and each casts the emitted object
 * to what its source emits: CharSequence, or DateTime for the date of birth.
 */
package com.valbelio.kantar.feature.refreshprofile.user;

import android.text.TextUtils;

import app.common.util.ViewUtils;

import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.regex.Pattern;

import org.joda.time.DateTime;

public final class UserDetailFieldConsumer implements Consumer<Object>
{
	public final RefreshUserDetailPresenter presenter;
	/**
	 * This code selects the branch in accept; RefreshUserDetailPresenter assigns the codes.
	 */
	public final int field;

	public UserDetailFieldConsumer(RefreshUserDetailPresenter presenter, int field)
	{
		this.field = field;
		this.presenter = presenter;
	}

	@Override
	public void accept(Object input)
	{
		// If a code is paired with a source of the wrong type, the cast throws ClassCastException.
		// For example, code 5 subscribed to a text stream would fail on the DateTime cast.
		switch(field)
		{
			case 0:
				CharSequence firstNameInput = (CharSequence) input;
				if(presenter.userDetail != null)
				{
					// For example, "  Ann " is stored as "Ann". An input of "   " trims to empty,
					// so null is stored and the field shows its error.
					String value = firstNameInput.toString().trim();
					presenter.userDetail.firstName = value != null && value.length() > 0 ?
							value.toString() : null;
					RefreshUserDetailFragment fragment = (RefreshUserDetailFragment) presenter.getView();
					ViewUtils.setEditTextError(fragment.getActivity(), fragment.mEditFirstname,
							value == null || value.length() == 0);
					((RefreshUserDetailFragment) presenter.getView()).setContinueEnabled(presenter.userDetail.isValid());
				}
				break;

			case 3:
				CharSequence lastNameInput = (CharSequence) input;
				if(presenter.userDetail != null)
				{
					String value = lastNameInput.toString().trim();
					presenter.userDetail.lastName = value != null && value.length() > 0 ?
							value.toString() : null;
					RefreshUserDetailFragment fragment = (RefreshUserDetailFragment) presenter.getView();
					ViewUtils.setEditTextError(fragment.getActivity(), fragment.mEditLastname,
							value == null || value.length() == 0);
					((RefreshUserDetailFragment) presenter.getView()).setContinueEnabled(presenter.userDetail.isValid());
				}
				break;

			// Gender comes from the fragment's subject as text. When it is empty, the radio group
			// gets the error background rather than an edit-text error.
			case 4:
				CharSequence genderInput = (CharSequence) input;
				if(presenter.userDetail != null)
				{
					String value = genderInput.toString().trim();
					presenter.userDetail.gender = value != null && value.length() > 0 ?
							value.toString() : null;
					final boolean showError = value == null || value.length() == 0;
					((RefreshUserDetailFragment) presenter.getView()).mRadioGender.setBackgroundResource(showError ?
							R.drawable.edit_text_error_background :
							R.drawable.edit_text_default_background);
					((RefreshUserDetailFragment) presenter.getView()).setContinueEnabled(presenter.userDetail.isValid());
				}
				break;

			case 5:
				DateTime dob = (DateTime) input;
				if(presenter.userDetail != null)
				{
					// A null date is stored as is and gives the date wrapper the error background.
					presenter.userDetail.dateOfBirth = dob;
					((RefreshUserDetailFragment) presenter.getView()).mWrapperDateOfBirth.setBackgroundResource(dob == null ?
							R.drawable.edit_text_error_background :
							R.drawable.edit_text_default_background);
					((RefreshUserDetailFragment) presenter.getView()).setContinueEnabled(presenter.userDetail.isValid());
				}
				break;
			case 6:
				CharSequence address;
				address = (CharSequence) input;
				if(presenter.userDetail != null)
				{
					final CharSequence address1 = address;
					String value = address1.toString().trim();
					presenter.userDetail.addressLine1 = value != null && value.length() > 0 ?
							value.toString()
							: null;
					RefreshUserDetailFragment fragment = (RefreshUserDetailFragment) presenter.getView();
					ViewUtils.setEditTextError(fragment.getActivity(), fragment.mEditAddress1,
							value == null || value.length() == 0);
					((RefreshUserDetailFragment) presenter.getView()).setContinueEnabled(presenter.userDetail.isValid());
				}
				break;

			// Case order does not affect matching, so this default still runs only for codes with
			// no case of their own, such as the 7 the presenter sends for the postcode.
			default:
				CharSequence postcodeInput = (CharSequence) input;
				if(presenter.userDetail != null)
				{
					String value = postcodeInput.toString().trim();
					Pattern PATTERN = Pattern.compile("^[0-9]+");
					// Inner spaces are removed as well, so " 12 345 " is stored as "12345". An
					// input of "  " stores null.
					presenter.userDetail.postcode =
							value != null && value.length() > 0 ? value.toString().trim().replace(" ", "") : null;
					boolean showError = value != null ?
							value.length() == 0 :
							value == null ||
									(value.toString().trim().length() <= 0) ||
									!PATTERN.matcher(value.toString()).matches() ||
									Integer.valueOf(value.toString()) < 1000 ||
									Integer.valueOf(value.toString()) > 50999 ||
									value.length() != 5;
					RefreshUserDetailFragment fragment = (RefreshUserDetailFragment) presenter.getView();
					ViewUtils.setEditTextError(fragment.getActivity(), fragment.mEditPostcode, showError);
					((RefreshUserDetailFragment) presenter.getView()).setContinueEnabled(presenter.userDetail.isValid());
				}
				break;

			case 1:
				CharSequence homePhoneInput = (CharSequence) input;
				if(presenter.userDetail != null)
				{
					String value = homePhoneInput.toString().trim();
					presenter.userDetail.homePhone = value != null && value.length() > 0 ? value.toString() : null;

					// An empty home phone passes. A non-empty one must satisfy
					// ViewUtils.isValidPhoneNumber on the stored value, which equals the trimmed
					// text.
					boolean isValidHomePhone = !(!TextUtils.isEmpty(value) && !ViewUtils.isValidPhoneNumber(presenter.userDetail.homePhone));
					RefreshUserDetailFragment fragment = (RefreshUserDetailFragment) presenter.getView();
					// Resource id 0 is passed when the number is valid, otherwise the home-phone
					// error string.
					ViewUtils.setFieldError(fragment.getActivity(), fragment.mEditHomePhone, fragment.mErrorHomePhone,
							isValidHomePhone ? 0 : R.string.error_generic_home_phone);
					((RefreshUserDetailFragment) presenter.getView()).setContinueEnabled(presenter.userDetail.isValid());
				}
				break;

			case 2:
				CharSequence mobilePhoneInput = (CharSequence) input;
				if(presenter.userDetail != null)
				{
					String value = mobilePhoneInput.toString().trim();
					presenter.userDetail.mobilePhone = value != null && value.length() > 0 ? value.toString() : null;

					// The mobile phone follows the same rule as the home phone: empty passes,
					// otherwise the trimmed number must satisfy isValidPhoneNumber.
					boolean isValidMobilePhone = !(!TextUtils.isEmpty(value) && !ViewUtils.isValidPhoneNumber(presenter.userDetail.mobilePhone));
					RefreshUserDetailFragment fragment = (RefreshUserDetailFragment) presenter.getView();
					ViewUtils.setFieldError(fragment.getActivity(), fragment.mEditMobilePhone, fragment.mErrorMobilePhone,
							isValidMobilePhone ? 0 : R.string.error_generic_mobile_phone);
					((RefreshUserDetailFragment) presenter.getView()).setContinueEnabled(presenter.userDetail.isValid());
				}
				break;
		}
	}
}
