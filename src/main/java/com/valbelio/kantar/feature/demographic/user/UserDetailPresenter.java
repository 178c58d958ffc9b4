/*
 * Presenter for the user detail form. bindProfile builds a UserDetailModel from a profile and
 * copies its values into the fragment's fields. subscribeViewEvents, run when the view is taken,
 * connects each field's changes to a UserDetailInputConsumer or AddressFieldConsumer keyed by a
 * type code. Those consumers keep model current and show or hide the save menu from
 * model.isValid().
 */
package com.valbelio.kantar.feature.demographic.user;

import org.joda.time.DateTime;

import android.text.TextUtils;

import app.input.AddressFieldConsumer;
import app.input.DemographicView;
import app.input.PostcodeView;
import binding.RxTextBinding;

import com.valbelio.kantar.feature.demographic.model.UserDetailModel;
import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.kantarworldpanel.shoppix.R;

public final class UserDetailPresenter
    extends BaseFeedbackPresenter<DemographicView>
    implements PostcodeView {

  /**
   * Null until bindProfile runs, and the consumers ignore input while it is null.
   */
  public UserDetailModel model;

  public final UserPrefsContract settingsService;

  public final UserService profileService;

  public UserDetailPresenter(UserService profileService, UserPrefsContract settingsService) {
    this.profileService = profileService;
    this.settingsService = settingsService;
  }

  @Override
  public final void onTakeView(DemographicView view) {
    // The view must already be bound, because every subscription reads a field of the fragment.
    subscribeViewEvents();
  }


  public final void bindProfile(UserProfile userProfile) {

    model = new UserDetailModel(userProfile);
    // Starts with no postcode change recorded; UserDetailTextWatcher with type 0 sets it to true
    // when postcode characters are deleted.
    model.setPostCodeChanged(false);
    UserDetailFragment fragment = (UserDetailFragment) getView();
    fragment.mEditFirstname.setText(model.firstName);
    fragment.mEditLastname.setText(model.lastName);
    // Gender is kept as an id on the fragment rather than written into the gender field.
    fragment.selectedGenderId = model.gender;
    DateTime dateOfBirth = model.dateOfBirth;
    if (dateOfBirth != null) {
      fragment.mTextDateOfBirth.setText(dateOfBirth.toString("dd/MM/yyyy"));
    } else {
      // With no date of birth, the date field shows its error style straight away.
      fragment.mTextDateOfBirth.setBackgroundResource(R.drawable.edit_text_error_background);
    }
    fragment.mEditAddress1.setText(model.addressLine1);
    fragment.mEditAddress2.setText(model.addressLine2);
    fragment.mEditAddress3.setText(model.addressLine3);
    fragment.mEditAddress4.setText(model.addressLine4);
    UserDetailPresenter presenter = (UserDetailPresenter) fragment.getPresenter();
    // Reached through the fragment's presenter; save visibility is set here, before the postcode
    // and phone fields are filled.
    presenter.model.setPostCodeChanged(false);
    boolean isValid = presenter.model.isValid();
    ((UserDetailFragment) presenter.getView()).setSaveMenuVisible(isValid);
    String postcode = model.postcode;
    if (postcode != null) {
      // A postcode equal to the hint text is shown as an empty field.
      fragment.mEditPostcode.setText(postcode.equalsIgnoreCase(fragment.getString(R.string.individual_detail_hint_postcode))
          ? "" : model.postcode);
    }
    // The find button starts enabled only when a postcode exists; UserDetailTextWatcher with type
    // 0 later sets it from the postcode patterns.
    fragment.mFindPostcodeButton.setEnabled(!TextUtils.isEmpty(model.postcode));
    fragment.mEditHomePhone.setText(model.homePhone);
    fragment.mEditMobilePhone.setText(model.mobilePhone);
    // Added after the date text was set above, so that initial text does not reach the watcher.
    fragment.mTextDateOfBirth.addTextChangedListener(new UserDetailTextWatcher(fragment, 1));
  }

  public final void subscribeViewEvents() {

    // Main form
    addSubscription(RxTextBinding.textChanges(((UserDetailFragment) getView()).mEditFirstname).subscribe(new UserDetailInputConsumer(this, 0)));
    addSubscription(RxTextBinding.textChanges(((UserDetailFragment) getView()).mEditLastname).subscribe(new UserDetailInputConsumer(this, 3)));
    addSubscription(((UserDetailFragment) getView()).startSignal.subscribe(new UserDetailInputConsumer(this, 4)));
    addSubscription(((UserDetailFragment) getView()).dateSelectedSubject.subscribe(new UserDetailInputConsumer(this, 5)));

    // Address
    addSubscription(RxTextBinding.textChanges(((UserDetailFragment) getView()).mEditAddress1).subscribe(new UserDetailInputConsumer(this, 6)));
    addSubscription(RxTextBinding.textChanges(((UserDetailFragment) getView()).mEditAddress2).subscribe(new AddressFieldConsumer(this, 2)));
    addSubscription(RxTextBinding.textChanges(((UserDetailFragment) getView()).mEditAddress3).subscribe(new AddressFieldConsumer(this, 3)));
    addSubscription(RxTextBinding.textChanges(((UserDetailFragment) getView()).mEditAddress4).subscribe(new AddressFieldConsumer(this, 4)));
    // Type 7 has no case of its own and falls into the consumer's default postcode branch.
    addSubscription(RxTextBinding.textChanges(((UserDetailFragment) getView()).mEditPostcode).subscribe(new UserDetailInputConsumer(this, 7)));

    // Contact
    addSubscription(RxTextBinding.textChanges(((UserDetailFragment) getView()).mEditHomePhone).subscribe(new UserDetailInputConsumer(this, 1)));
    addSubscription(RxTextBinding.textChanges(((UserDetailFragment) getView()).mEditMobilePhone).subscribe(
        new UserDetailInputConsumer(this, 2)));
  }

}
