/*
 * Lets the user edit their personal details, keeping the working data in the presenter's
 * userDetail model rather than in the fragment. The views are filled from that model in three
 * places: when the view is created from the profile in the arguments, when showProfile supplies a
 * profile, and on every resume. Gender and date-of-birth choices go out through two
 * PublishSubjects. Continue checks the shown date of birth against a minimum age and then posts
 * the model on the presenter's event bus, and Find posts a postcode lookup the same way.
 */
package com.valbelio.kantar.feature.refreshprofile.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.model.UserDetailModel;
import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.webapi.postcode.model.Address;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.subjects.PublishSubject;

import app.input.AddressCallback;
import app.demographic.DatePickerDialogFragment;
import app.demographic.DateSetListener;
import app.demographic.ProfileView;
import app.refreshprofile.demographic.AddressSearchListener;
import app.profile.refresh.RefreshUserView;
import app.common.util.ViewUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import events.PostcodeLookupEvent;
import events.ProfileUpdatedEvent;

public class RefreshUserDetailFragment extends BaseFragment implements RefreshUserView, DateSetListener,
   ProfileView, RadioGroup.OnCheckedChangeListener, AddressCallback, AddressSearchListener {
    /**
     * The instant of zero milliseconds, sent into dateOfBirthSubject in onCreate as the starting
     * value before any date is picked.
     */
    public static final DateTime epoch = new DateTime(0L);

    /**
     * Emits "Male" or "Female" from onCheckedChanged, and "" once in onCreate. As a PublishSubject
     * it hands each value only to observers subscribed at the time it is sent.
     */
    public final PublishSubject<String> genderSubject = PublishSubject.create();
    /**
     * Emits each date picked in onDateSet, after the zero instant sent in onCreate.
     */
    public final PublishSubject<DateTime> dateOfBirthSubject = PublishSubject.create();
    @BindView(R.id.user_detail_label_firstname)
    TextView mLabelFirstname;
    @BindView(R.id.user_detail_edit_text_firstname)
    EditText mEditFirstname;
    @BindView(R.id.user_detail_label_lastname)
    TextView mLabelLastname;
    @BindView(R.id.user_detail_edit_text_lastname)
    EditText mEditLastname;
    @BindView(R.id.user_detail_label_gender)
    TextView mLabelGender;
    @BindView(R.id.user_detail_radio_gender_group)
    RadioGroup mRadioGender;
    @BindView(R.id.user_detail_radio_gender_male)
    RadioButton mRadioGenderMale;
    @BindView(R.id.user_detail_radio_gender_female)
    RadioButton mRadioGenderFemale;
    @BindView(R.id.user_detail_text_dob_wrapper)
    LinearLayout mWrapperDateOfBirth;
    @BindView(R.id.user_detail_label_dob)
    TextView mLabelDateOfBirth;
    @BindView(R.id.user_detail_text_dob)
    TextView mTextDateOfBirth;
    @BindView(R.id.user_detail_label_home_phone)
    TextView mLabelHomePhone;
    @BindView(R.id.user_detail_edit_text_home_phone)
    EditText mEditHomePhone;
    @BindView(R.id.user_detail_error_home_phone)
    TextView mErrorHomePhone;
    @BindView(R.id.user_detail_label_mobile_phone)
    TextView mLabelMobilePhone;
    @BindView(R.id.user_detail_edit_text_mobile_phone)
    EditText mEditMobilePhone;
    @BindView(R.id.user_detail_error_mobile_phone)
    TextView mErrorMobilePhone;
    @BindView(R.id.user_detail_label_address_1)
    TextView mLabelAddress1;
    @BindView(R.id.user_detail_edit_text_address_1)
    EditText mEditAddress1;
    @BindView(R.id.user_detail_label_address_2)
    TextView mLabelAddress2;
    @BindView(R.id.user_detail_edit_text_address_2)
    EditText mEditAddress2;
    @BindView(R.id.user_detail_label_address_3)
    TextView mLabelAddress3;
    @BindView(R.id.user_detail_edit_text_address_3)
    EditText mEditAddress3;
    @BindView(R.id.user_detail_label_address_4)
    TextView mLabelAddress4;
    @BindView(R.id.user_detail_edit_text_address_4)
    EditText mEditAddress4;
    @BindView(R.id.user_detail_label_postcode)
    TextView mLabelPostcode;
    @BindView(R.id.user_detail_edit_text_postcode)
    EditText mEditPostcode;

    @BindView(R.id.user_detail_postcode_find_button)
    Button mFindPostcodeButton;

    /**
     * Enabled or disabled by setContinueEnabled from the model's isValid result.
     */
    @BindView(R.id.action_continue)
    Button actionContinue;
    @BindView(R.id.user_detail_error_postcode)
    TextView mPostcodeError;

    public RefreshUserDetailFragment() {
        // These helper instances are created but not kept.
        new UserDetailClickListener(this, 1);
        new UserDetailClickListener(this, 2);
        new UserDetailClickListener(this, 3);
        new UserDetailClickListener(this, 0);
    }

    /**
     * Appends a red " *" to the label's trimmed text. For example, "Postcode " becomes "Postcode
     * *" with the span over positions 8 to 10, so only the space and asterisk are red. The
     * exclusive span flags keep text inserted at its edges uncoloured.
     */
    public static void markRequired(final TextView label) {
        final SpannableStringBuilder labelBuilder = new SpannableStringBuilder();
        labelBuilder.append(label.getText().toString().trim());
        final int start = labelBuilder.length();
        labelBuilder.append(" *");
        final int end = labelBuilder.length();
        labelBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setText(labelBuilder);
    }

    @Override
    public void onAddressSelected(final Address postcodeLookUpAddress) {
        // Only the street address of the selected result is used, and it goes into the third
        // address line; the other lines and the postcode field keep their text.
        String address = postcodeLookUpAddress.getmStreetAddress();
        mEditAddress3.setText(address);

    }

    /**
     * Checks the date of birth as shown in its text view, not the model's value. On success it
     * posts the presenter's model as it stands, without copying any field text into the model.
     */
    @OnClick(R.id.action_continue)
    public void continueClicke() {
        ViewUtils.hideKeyboard(getActivity());
        final String dateOfBirthText = mTextDateOfBirth.getText()
                .toString();
        final org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern(getActivity().getResources()
                .getString(R.string.common_date_format));
        // The shown text must match the common_date_format pattern; Joda throws
        // IllegalArgumentException for text it cannot parse, including an empty field.
        final DateTime localDateFormatter = formatter.parseDateTime(dateOfBirthText);
        final DateTime dateOfBirth = new DateTime();
        // dateOfBirth here holds the current time, so minAgeDate is the moment exactly minAge
        // years ago.
        final DateTime minAgeDate = dateOfBirth.minusYears(KantarApp.minAge);
        // Rebuilding the threshold from its day, month and year text and parsing it with the same
        // formatter drops the time of day, so the check compares calendar dates.
        final DateTime min = formatter.parseDateTime(minAgeDate.getDayOfMonth() + "/" + minAgeDate.getMonthOfYear() + "/" + minAgeDate.getYear());
        // A birth date on or before the threshold passes: a birthday exactly minAge years before
        // today passes, and one a day later fails.
        if (localDateFormatter.isBefore(min) || localDateFormatter.isEqual(min)) {
            mTextDateOfBirth.setBackgroundResource(R.drawable.edit_text_default_background);
            RefreshUserDetailPresenter presenter = (RefreshUserDetailPresenter) getPresenter();
            // A null or empty postcode is replaced with the postcode hint string from resources
            // before the event is posted.
            if (TextUtils.isEmpty(presenter.userDetail.postcode)) {
                presenter.userDetail.postcode =
                        presenter.getActivity().getString(R.string.individual_detail_hint_postcode);
            }
            presenter.getEventBus().post(new ProfileUpdatedEvent(presenter.userDetail));

        } else {
            // On failure a message dialog with the minimum-age error is shown, the date field gets
            // the error background, and nothing is posted.
            showGenericMessageDialog(getResources().getString(R.string.error_generic_header_oops), getResources().getString(R.string.error_profile_min_age), getResources().getString(R.string.date_picker_ok_button), null, null);
            mTextDateOfBirth.setBackgroundResource(R.drawable.edit_text_error_background);
        }
    }



    @Override
    public void showUserProfile(UserProfile profileModel) {

    }

    /**
     * Replaces the presenter's model with a new one built from the given profile, clears its
     * postcode-changed flag and refills the fields from it. Anything held only in the old model is
     * dropped.
     */
    @Override
    public void showProfile(Profile profile) {
        RefreshUserDetailPresenter presenter = (RefreshUserDetailPresenter) getPresenter();
        presenter.userDetail = new UserDetailModel(profile);
        presenter.userDetail.setPostCodeChanged(false);
        ((RefreshUserDetailFragment) presenter.getView()).populateFields(presenter.userDetail);
    }

    /**
     * The picker's month is zero-based, hence month + 1. The date is set on today's start of day,
     * then its fields are kept while the zone becomes UTC, so a picked day normally yields 00:00
     * of that day in UTC.
     */
    @Override
    public void onDateSet(final int year, final int month, final int day) {
        final DateTime dateOfBirth = new DateTime().withTimeAtStartOfDay()
                .withDate(year, month + 1, day)
                .withZoneRetainFields(DateTimeZone.UTC)
                .toDateTime();
        // The text is written as dd/MM/yyyy here, while continueClicke reads it back with the
        // common_date_format pattern.
        mTextDateOfBirth.setText(dateOfBirth.toString("dd/MM/yyyy"));
        dateOfBirthSubject.onNext(dateOfBirth);
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_refresh_demographic_user_detail;
    }

    public void setContinueEnabled(final boolean isEnabled) {
        actionContinue.setEnabled(isEnabled);
        // Also asks the activity to rebuild its options menu, which this fragment opted into in
        // onCreate.
        getAppCompatActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Copies the model into the views; a null gender or date of birth puts the error background on
     * that control instead of setting a value.
     */
    public void populateFields(final UserDetailModel userDetail) {
        mEditFirstname.setText(userDetail.firstName);
        mEditLastname.setText(userDetail.lastName);

        final String gender = userDetail.gender;
        if (gender != null) {
            // Only the exact strings "Male" and "Female" check a button, and any other non-null
            // value leaves both unchecked with no error background. Checking a button while the
            // group listener is attached, as on resume, reports the change through
            // onCheckedChanged.
            if ("Male".equals(gender)) {
                mRadioGenderMale.setChecked(true);
            }
            if ("Female".equals(userDetail.gender)) {
                mRadioGenderFemale.setChecked(true);
            }
        } else {

            mRadioGender.setBackgroundResource(R.drawable.edit_text_error_background);
        }

        final DateTime dateOfBirth = userDetail.dateOfBirth;
        if (dateOfBirth != null) {
            // Formatted with the common_date_format pattern from resources.
            final String dateOfBirthText =
                    dateOfBirth.toString(getActivity().getResources().getString(R.string.common_date_format));
            mTextDateOfBirth.setText(dateOfBirthText);
        } else {
            mWrapperDateOfBirth.setBackgroundResource(R.drawable.edit_text_error_background);
        }


        mEditAddress1.setText(userDetail.addressLine1);
        mEditAddress2.setText(userDetail.addressLine2);
        mEditAddress3.setText(userDetail.addressLine3);
        mEditAddress4.setText(userDetail.addressLine4);

        RefreshUserDetailPresenter presenter = (RefreshUserDetailPresenter) getPresenter();
        // Clears the model's postcode-changed flag and enables Continue only when the model
        // reports itself valid; this runs on every populate, including each resume.
        presenter.userDetail.setPostCodeChanged(false);
        ((RefreshUserDetailFragment) presenter.getView()).setContinueEnabled(presenter.userDetail.isValid());

        // A null postcode leaves the field's existing text rather than clearing it.
        if (userDetail.postcode != null) {
            mEditPostcode.setText(userDetail.postcode);
        }

        // Find is enabled only when the model, not the field, holds a non-empty postcode.
        mFindPostcodeButton.setEnabled(!TextUtils.isEmpty(userDetail.postcode));
        mEditHomePhone.setText(userDetail.homePhone);
        mEditMobilePhone.setText(userDetail.mobilePhone);
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        ViewUtils.hideKeyboard(getActivity());
        // Only the two gender buttons emit; any other id, such as -1 when the group is cleared,
        // sends nothing.
        switch (checkedId) {
            case R.id.user_detail_radio_gender_male:
                genderSubject.onNext("Male");
                break;
            case R.id.user_detail_radio_gender_female:
                genderSubject.onNext("Female");
                break;

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that the supportInvalidateOptionsMenu call in setContinueEnabled includes this
        // fragment's menu.
        setHasOptionsMenu(true);
        // Sent before the view exists, so only observers already subscribed to these subjects
        // receive them.
        genderSubject.onNext("");
        dateOfBirthSubject.onNext(epoch);

    }

    @Override
    public void onFragmentViewCreated(final View view, final Bundle savedInstanceState) {
        markRequired(mLabelFirstname);
        markRequired(mLabelLastname);
        markRequired(mLabelGender);
        markRequired(mLabelDateOfBirth);

        Bundle bundle = getArguments();
        // The arguments bundle must be present; the profile it carries seeds a fresh model in the
        // presenter, replacing any earlier one.
        Profile mprofile = (Profile) bundle.getParcelable("com.shoppix.profile");
        RefreshUserDetailPresenter presenter = (RefreshUserDetailPresenter) getPresenter();
        presenter.userDetail = new UserDetailModel(mprofile);
        presenter.userDetail.setPostCodeChanged(false);
        ((RefreshUserDetailFragment) presenter.getView()).populateFields(presenter.userDetail);

        // Attached after the first populateFields, so checking a gender button during that fill
        // does not reach genderSubject.
        mRadioGender.setOnCheckedChangeListener(this);

        markRequired(mLabelAddress1);
        markRequired(mLabelPostcode);

        mEditPostcode.addTextChangedListener(new PostcodeTextWatcher(this));

        // In each array filterXSSAttack runs before the others. Address lines are capped at 100
        // characters, the postcode at 50 and upper-cased, and both names at 50; the phone fields
        // get no filters here.
        mEditAddress1.setFilters(new InputFilter[]{filterXSSAttack, new InputFilter.LengthFilter(100)});
        mEditAddress2.setFilters(new InputFilter[]{filterXSSAttack, new InputFilter.LengthFilter(100)});
        mEditAddress3.setFilters(new InputFilter[]{filterXSSAttack, new InputFilter.LengthFilter(100)});
        mEditAddress4.setFilters(new InputFilter[]{filterXSSAttack, new InputFilter.LengthFilter(100)});
        mEditPostcode.setFilters(new InputFilter[]{filterXSSAttack, new InputFilter.AllCaps(), new InputFilter.LengthFilter(50)});
        mEditFirstname.setFilters(new InputFilter[]{filterXSSAttack, new InputFilter.LengthFilter(50)});
        mEditLastname.setFilters(new InputFilter[]{filterXSSAttack, new InputFilter.LengthFilter(50)});
    }

    @OnClick(R.id.user_detail_postcode_find_button)
    public void onPostcodeFindButtonClicked() {
        ViewUtils.hideKeyboard(getActivity());
        //Find button is only active if this is not empty
        final String postcode = mEditPostcode.getText().toString();
        // An empty field posts nothing; otherwise the field text is posted with the model on the
        // presenter's event bus.
        if (!TextUtils.isEmpty(postcode)) {
            RefreshUserDetailPresenter presenter = (RefreshUserDetailPresenter) getPresenter();
            presenter.getEventBus().post(new PostcodeLookupEvent(postcode, presenter.userDetail));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.app_title_your_details);
        showHomeAsUp();
        // Every resume refills the fields from the presenter's model and clears its
        // postcode-changed flag, so the views show what the model holds at that moment.
        RefreshUserDetailPresenter presenter = (RefreshUserDetailPresenter) getPresenter();
        populateFields(presenter.userDetail);
    }

    @OnClick(R.id.user_detail_text_dob)
    public void showDateOfBirthPicker() {
        // Without a stored date, the picker opens on the date minAge years ago, the latest date
        // that passes the check in continueClicke.
        final DateTime maxDate = new DateTime().minusYears(KantarApp.minAge);
        RefreshUserDetailPresenter presenter = (RefreshUserDetailPresenter) getPresenter();
        DateTime mUserDetailDate = presenter.userDetail.dateOfBirth;
        final DateTime dateOfBirthParts = mUserDetailDate != null ? mUserDetailDate.withTimeAtStartOfDay() :
                maxDate.withTimeAtStartOfDay();
        // Joda months run 1 to 12 but the picker takes zero-based months, so 1 is subtracted here
        // and onDateSet adds it back.
        final DatePickerDialogFragment datePickerDialogFragment = DatePickerDialogFragment
                .newInstance(dateOfBirthParts.getYear(), dateOfBirthParts.getMonthOfYear() - 1,
                        dateOfBirthParts.getDayOfMonth());
        // This fragment receives the picked year, zero-based month and day in onDateSet.
        datePickerDialogFragment.listener = this;
        datePickerDialogFragment.show(getFragmentManager(), "DATE_PICKER");
    }
}
