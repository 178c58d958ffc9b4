/*
 * Builds and drives the your-details form: name, gender, date of birth, phones, postcode and four
 * address lines, wired to a UserDetailPresenter that holds the profile model. When the view is
 * created, the fragment marks the core labels mandatory, binds the profile from its arguments,
 * applies any cached field settings at once, and then fetches fresh settings over Retrofit, whose
 * consumers hand the response to the presenter. updateDemographicItemsFromApi restyles each label
 * and input from those settings, installs per-field pattern filters and rebuilds the gender
 * choices. Gender is picked through one shared AlertDialog.Builder and dates arrive through
 * onDateSet. The save item checks the minimum age before posting a ProfileUpdatedEvent with the
 * presenter's model.
 */
package com.valbelio.kantar.feature.demographic.user;

import app.common.util.FontUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.householdnew.webapi.DemographicDynamicApiService;
import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;
import com.valbelio.kantar.feature.demographic.model.FontDetails;
import com.valbelio.kantar.feature.demographic.model.GenderValuesModel;
import com.valbelio.kantar.feature.demographic.model.TextBoxPropertiesModel;
import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.postcode.model.Address;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import app.common.util.ViewUtils;
import app.demographic.DateSetListener;
import app.demographic.ProfileView;
import androidx.appcompat.app.AlertDialog;
import app.input.AddressCallback;
import userdetail.DemographicDataConsumer;
import app.input.DemographicView;
import app.input.PatternInputFilter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import events.PostcodeLookupEvent;
import events.ProfileUpdatedEvent;

/**
 * User details fragment to capture firstname, lastname, date of birth, gender and postcode
 */
public class UserDetailFragment extends BaseFragment
        implements DemographicView, DateSetListener, ProfileView, AddressCallback {

    @BindView(R.id.user_detail_postcode_find_button) Button mFindPostcodeButton;

    @BindView(R.id.user_detail_edit_text_firstname) EditText mEditFirstname;
    @BindView(R.id.user_detail_edit_text_lastname) EditText mEditLastname;
    /**
     * Acts as a read-only picker: onFragmentViewCreated turns off focus, cursor and long-click, so
     * a tap only fires genderClickListener.
     */
    @BindView(R.id.user_detail_label_gender_value) EditText mEditGenderValue;
    @BindView(R.id.user_detail_edit_text_postcode) EditText mEditPostcode;
    @BindView(R.id.france_user_detail_auto_edit_text_address_1) AutoCompleteTextView
            mAutoCompleteAddress1;
    @BindView(R.id.user_detail_edit_text_address_1) EditText mEditAddress1;
    @BindView(R.id.user_detail_edit_text_address_2) EditText mEditAddress2;
    @BindView(R.id.user_detail_edit_text_address_3) EditText mEditAddress3;
    @BindView(R.id.user_detail_edit_text_address_4) EditText mEditAddress4;
    /**
     * Filled by onDateSet, and the save check parses it back with the dd/MM/yyyy pattern, so the
     * text written here has to follow that pattern.
     */
    @BindView(R.id.user_detail_text_dob) EditText mTextDateOfBirth;
    @BindView(R.id.user_detail_edit_text_mobile_phone) EditText mEditMobilePhone;
    @BindView(R.id.user_detail_edit_text_home_phone) EditText mEditHomePhone;

    @BindView(R.id.note_label) TextView mNoteLabel;

    @BindView(R.id.user_detail_label_firstname) TextView mLabelFirstname;
    @BindView(R.id.user_detail_label_lastname) TextView mLabelLastname;
    @BindView(R.id.user_detail_label_postcode) TextView mLabelPostcode;
    @BindView(R.id.user_detail_label_address_1) TextView mLabelAddress1;
    @BindView(R.id.user_detail_label_address_2) TextView mLabelAddress2;
    @BindView(R.id.user_detail_label_address_3) TextView mLabelAddress3;
    @BindView(R.id.user_detail_label_address_4) TextView mLabelAddress4;
    @BindView(R.id.user_detail_label_gender) TextView mLabelGender;
    @BindView(R.id.user_detail_label_dob) TextView mLabelDateOfBirth;
    @BindView(R.id.user_detail_label_mobile_phone) TextView mLabelMobilePhone;
    @BindView(R.id.user_detail_label_home_phone) TextView mLabelHomePhone;

    @BindView(R.id.user_detail_error_home_phone) TextView mErrorHomePhone;
    @BindView(R.id.user_detail_error_mobile_phone) TextView mErrorMobilePhone;

    @BindView(R.id.user_detail_error_postcode) TextView mPostcodeError;
    /**
     * Its background switches between the default and error drawables according to the age check
     * run on save.
     */
    @BindView(R.id.user_detail_text_dob_wrapper) LinearLayout mWrapperDateOfBirth;
    @BindView(R.id.user_detail_error_dob) TextView mErrorDOB;


    /**
     * Raw list of GenderValuesModel entries, replaced wholesale by updateDemographicItemsFromApi;
     * each element is cast to GenderValuesModel when it is read.
     */
    public ArrayList genderValues = new ArrayList();
    /**
     * One builder is reused for every gender pick, and genderClickListener swaps its items before
     * each show, so it has to exist before the first tap.
     */
    public AlertDialog.Builder loadingDialog;

    /**
     * Positions match the dialog's item positions, because this array is passed to setItems
     * unchanged.
     */
    public String[] adultGenderNames; // gender names marked as required for adults
    /**
     * Matched case-insensitively against String.valueOf of each gender id; while it is null, the
     * gender field shows the select prompt on an error background.
     */
    public String selectedGenderId;

    // Initial value emitted for the date of birth
    public static final DateTime epochDateTime = new DateTime(0);
    /**
     * Read by onCreateOptionsMenu; change it through setSaveMenuVisible so that the menu is
     * rebuilt.
     */
    public boolean saveMenuVisible = false;


    /**
     * Marks a label as mandatory by appending a red asterisk.
     *
     * @param view the TextView (label) to mark as mandatory
     */
    public static void markMandatory(TextView view) {
        // The text is trimmed first so the asterisk sits one space after the last visible
        // character; for example, "Postcode " becomes "Postcode *".
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(view.getText().toString().trim());
        // With "Postcode", start is 8 and end is 10, so only " *" turns red and the rest of the
        // label keeps its own color.
        int start = sb.length();
        sb.append(" *");
        int end = sb.length();
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the asterisk out of the red
        // span.
        sb.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Nothing checks for an existing asterisk, so each call on the same label appends another
        // " *"; setContentTextFields resets the title before it marks a label.
        view.setText(sb);
    }

    /**
     * Method to fill texts properties form Demographics
     *
     * @param fontDetailsLabel Details pertaining to label
     * @param fontDetailsInput Details pertaining to input
     * @param model            Model with field title, placeholder, enabled and mandatory flags
     */
    public void setContentTextFields(TextView labelTextView, EditText descTextView, TextBoxPropertiesModel model, FontDetails fontDetailsLabel, FontDetails fontDetailsInput) {
        // Resetting the label to the field title drops any asterisk added by
        // onFragmentViewCreated, so afterwards only fields that the settings flag as mandatory
        // keep one.
        labelTextView.setText(model.getFieldTitle());
        labelTextView.setTypeface(FontUtils.getTypeface(getActivity(), fontDetailsLabel.getWeight()));
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontDetailsLabel.getFontSize());
        // Color.parseColor expects a color string such as "#RRGGBB"; sizes are applied in sp, so
        // they follow the user's text scale.
        labelTextView.setTextColor(Color.parseColor(fontDetailsLabel.getColor()));

        descTextView.setHint(model.getFieldPlaceHolder());

        if (model.getMandatory()) {
            markMandatory(labelTextView);
        }
        descTextView.setTypeface(FontUtils.getTypeface(getActivity(), fontDetailsInput.getWeight()));
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontDetailsInput.getFontSize());
        descTextView.setTextColor(Color.parseColor(fontDetailsInput.getColor()));
        // A disabled field is removed with GONE rather than hidden, so the layout closes up around
        // it; the label and its input always share the same visibility.
        descTextView.setVisibility(model.getEnabled() ? View.VISIBLE : View.GONE);
        labelTextView.setVisibility(model.getEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Method to update from demographic dynamic data
     */
    public void updateDemographicItemsFromApi(DemographicsDynamicItems items) {
        // Every field uses this same pair of label and input fonts from the settings.
        FontDetails fontDetailsTopUpLabel = items.getYourdetailsTextFieldLabelFont();
        FontDetails fontDetailsTopUpvalue = items.getYourdetailsTextFieldFont();

        TextBoxPropertiesModel firstnameitem = items.getYourdetails().getFirstname();
        TextBoxPropertiesModel lastnameitem = items.getYourdetails().getLastname();
        TextBoxPropertiesModel genderitem = items.getYourdetails().getGender();
        TextBoxPropertiesModel dobitem = items.getYourdetails().getDateofBirth();
        TextBoxPropertiesModel homenitem = items.getYourdetails().getPhonenumber_home();
        TextBoxPropertiesModel mobilenitem = items.getYourdetails().getPhonenumber_mobile();
        TextBoxPropertiesModel postcodeitem = items.getYourdetails().getPostcode();
        TextBoxPropertiesModel address1item = items.getYourdetails().getAddressLine1();
        TextBoxPropertiesModel address2item = items.getYourdetails().getAddressLine2();
        TextBoxPropertiesModel address3item = items.getYourdetails().getAddressLine3();
        TextBoxPropertiesModel address4item = items.getYourdetails().getAddressLine4();

        // Each setFilters call replaces the field's whole filter array with one pattern filter
        // built from that field's regex.
        InputFilter patternFilter = new PatternInputFilter(firstnameitem.getRegex());
        mEditFirstname.setFilters(new InputFilter[] { patternFilter });

        patternFilter = new PatternInputFilter(lastnameitem.getRegex());
        mEditLastname.setFilters(new InputFilter[] { patternFilter });

        patternFilter = new PatternInputFilter(address1item.getRegex());
        mEditAddress1.setFilters(new InputFilter[] { patternFilter });

        patternFilter = new PatternInputFilter(address2item.getRegex());
        mEditAddress2.setFilters(new InputFilter[] { patternFilter });

        patternFilter = new PatternInputFilter(address3item.getRegex());
        mEditAddress3.setFilters(new InputFilter[] { patternFilter });

        patternFilter = new PatternInputFilter(address4item.getRegex());
        mEditAddress4.setFilters(new InputFilter[] { patternFilter });

        // The postcode gets no pattern filter here, so it keeps the XSS, all-caps and 50-character
        // filters set in onFragmentViewCreated.
        patternFilter = new PatternInputFilter(mobilenitem.getRegex());
        mEditMobilePhone.setFilters(new InputFilter[] { patternFilter });

        patternFilter = new PatternInputFilter(homenitem.getRegex());
        mEditHomePhone.setFilters(new InputFilter[] { patternFilter });

        genderValues =  genderitem.getValues();

        List<String> displayValues = new ArrayList<>();
        // Only entries flagged requiredForAdult are offered; with three values of which two are
        // flagged, the dialog lists those two in list order.
        for (int i = 0; i < genderValues.size(); i++) {
            GenderValuesModel model = (GenderValuesModel) genderValues.get(i);
            if (model.getRequiredForAdult()) {
                displayValues.add(model.getName());
            }
        }
        adultGenderNames = displayValues.toArray(new String[0]);
        // The listener reads adultGenderNames at click time, so the new names take effect without
        // building a new listener.
        mEditGenderValue.setOnClickListener(genderClickListener);

        setContentTextFields(mLabelFirstname, mEditFirstname, firstnameitem, fontDetailsTopUpLabel, fontDetailsTopUpvalue);
        setContentTextFields(mLabelLastname, mEditLastname, lastnameitem, fontDetailsTopUpLabel, fontDetailsTopUpvalue);
        setContentTextFields(mLabelGender, mEditGenderValue, genderitem, fontDetailsTopUpLabel, fontDetailsTopUpvalue);
        setContentTextFields(mLabelDateOfBirth, mTextDateOfBirth, dobitem, fontDetailsTopUpLabel, fontDetailsTopUpvalue);
        setContentTextFields(mLabelHomePhone, mEditHomePhone, homenitem, fontDetailsTopUpLabel, fontDetailsTopUpvalue);
        setContentTextFields(mLabelMobilePhone, mEditMobilePhone, mobilenitem, fontDetailsTopUpLabel, fontDetailsTopUpvalue);
        setContentTextFields(mLabelPostcode, mEditPostcode, postcodeitem, fontDetailsTopUpLabel, fontDetailsTopUpvalue);
        setContentTextFields(mLabelAddress1, mEditAddress1, address1item, fontDetailsTopUpLabel, fontDetailsTopUpvalue);
        setContentTextFields(mLabelAddress2, mEditAddress2, address2item, fontDetailsTopUpLabel, fontDetailsTopUpvalue);
        setContentTextFields(mLabelAddress3, mEditAddress3, address3item, fontDetailsTopUpLabel, fontDetailsTopUpvalue);
        setContentTextFields(mLabelAddress4, mEditAddress4, address4item, fontDetailsTopUpLabel, fontDetailsTopUpvalue);

        // Each id is compared as text, ignoring case; if several match, the last one wins, and if
        // none match, the field text is set to null.
        if (selectedGenderId !=null) {
            String selectedNames = null;
            for (int i = 0; i < genderValues.size(); i++) {
                GenderValuesModel model = (GenderValuesModel) genderValues.get(i);
                if(String.valueOf(model.getId()).equalsIgnoreCase(selectedGenderId)){
                    selectedNames = model.getName();
                }
            }
            mEditGenderValue.setText(selectedNames);
        }
        else{
            // Without a stored choice, the field shows the prompt on an error background until the
            // user picks a gender.
            mEditGenderValue.setText(R.string.individual_detail_gender_select_option);
            mEditGenderValue.setBackgroundResource(R.drawable.edit_text_error_background);
        }

    }

    /**
     * Click listener for gender picker: shows the adult gender names; the choice goes to
     * validationListener.
     */
    public final View.OnClickListener genderClickListener = view -> {
        // setItems replaces the shared builder's items on every tap, so the dialog always lists
        // the current adultGenderNames; the tapped position goes to validationListener.
        this.loadingDialog.setItems(this.adultGenderNames, this.validationListener);
        // show() creates a new dialog from the builder on each tap.
        this.loadingDialog.show();
    };

    /**
     * Built with this fragment during field initialisation; it receives the position tapped in the
     * gender dialog.
     */
    public final GenderDialogClickListener validationListener = new GenderDialogClickListener(this);

    /**
     * A PublishSubject keeps no value, so an emission reaches only the observers already
     * subscribed when onNext runs.
     */
    public final PublishSubject startSignal = PublishSubject.create();

    /**
     * Carries each picked date of birth, starting with epochDateTime from onCreate.
     */
    public final PublishSubject dateSelectedSubject = PublishSubject.create();

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_demographic_user_detail;
    }

    /**
     * Shows the street of the selected address in the third address line
     *
     * @param addressDetail user selected address
     */
    @Override public void onAddressSelected(Address addressDetail) {
        // Only the street goes into the third address line; the other address fields are left
        // unchanged.
        mEditAddress3.setText(addressDetail.getmStreetAddress());
    }

    /**
     * make visible or invisible save options menu
     *
     * @param visible true to set visible & false to hide
     */
    public void setSaveMenuVisible(boolean visible) {
        saveMenuVisible = visible;
        // Invalidating makes the activity call onCreateOptionsMenu again, which reads
        // saveMenuVisible.
        getAppCompatActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Constructs UserDetailFragment
     */
    public UserDetailFragment() {
    }

    /**
     * Creates a fragment for the current view
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
        // These emissions happen in onCreate, before any view exists, so only observers subscribed
        // by this point see them.
        startSignal.onNext("");
        dateSelectedSubject.onNext(epochDateTime);
    }

    /**
     * Inflates the save menu and sets its title and visibility
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_demographic, menu);
        MenuItem menuitem = menu.findItem(R.id.menu_action_save);
        // The presenter's settingsService is cast to UserPrefs; in the demo section, the same save
        // item reads Next and the note shows the next reminder instead of the save reminder.
        if (((UserPrefs) ((UserDetailPresenter) getPresenter()).settingsService).isDemoSection()) {
            menuitem.setTitle(R.string.label_menu_action_next);
            mNoteLabel.setText(R.string.demographic_survey_next_reminder);
        } else {
            menuitem.setTitle(R.string.label_menu_action_save);
            mNoteLabel.setText(R.string.demographic_survey_save_reminder);
        }
        // The item stays hidden until setSaveMenuVisible(true) is called.
        menuitem.setVisible(saveMenuVisible);
        ViewUtils.tintMenuIcons(getActivity(), menu, R.color.textColorDark);
    }

    @OnClick(R.id.user_detail_postcode_find_button)
    public void onPostcodeFindButtonClicked() {
        // The keyboard is hidden first, whether or not a lookup is sent.
        ViewUtils.hideKeyboard(getActivity());
        String postCode = mEditPostcode.getText().toString();
        // An empty postcode sends nothing; any other text is posted as typed, together with the
        // presenter's model and 0.
        if (!TextUtils.isEmpty(postCode)) {
            // request the addresses for the postcode
            UserDetailPresenter presenter = (UserDetailPresenter) getPresenter();
            presenter.getEventBus().post(new PostcodeLookupEvent(postCode, presenter.model, 0));
        }
    }

    /**
     * Sets up the fields, passes the user profile from the arguments to the presenter
     * and loads the demographic field settings
     */
    @Override
    public void onFragmentViewCreated(View fragmentView, @Nullable Bundle savedInstanceState) {
        // This has to be built before genderClickListener can fire, because the listener calls
        // setItems on it.
        loadingDialog = new AlertDialog.Builder(getActivity());
        loadingDialog.setTitle(R.string.individual_detail_gender_select_option);
        mEditGenderValue.setFocusable(false);
        mEditGenderValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_dropdown_spain, 0);
        mEditGenderValue.setFocusableInTouchMode(false);
        mEditGenderValue.setLongClickable(false);
        mEditGenderValue.setCursorVisible(false);
        // These asterisks are provisional, because updateDemographicItemsFromApi resets every
        // label title and marks again only the fields that the settings flag as mandatory.
        markMandatory(mLabelFirstname);
        markMandatory(mLabelLastname);
        markMandatory(mLabelGender);
        markMandatory(mLabelDateOfBirth);
        Profile profile = (Profile) getArguments().getParcelable("com.shoppix.profile");
        // The fragment needs an arguments bundle by this point; the user profile taken from it is
        // passed straight to the presenter.
        UserProfile userProfile = (UserProfile) getArguments().getParcelable("com.shoppix.userprofile");
        ((UserDetailPresenter) getPresenter()).bindProfile(userProfile);


        mEditGenderValue.setOnClickListener(genderClickListener);
        markMandatory(mLabelAddress1);
        markMandatory(mLabelPostcode);

        mEditPostcode.addTextChangedListener(new UserDetailTextWatcher(this, 0));
        InputFilter[] listLength = {new InputFilter.LengthFilter(50)};
        // Filters run in array order on every edit: the XSS filter, then upper-casing, then the
        // 50-character cap; pasting 60 characters into an empty field keeps the first 50,
        // upper-cased.
        InputFilter[] filters = {filterXSSAttack, new InputFilter.AllCaps(), listLength[0]};
        mEditPostcode.setFilters(filters);

        // Cached settings are applied at once so the form is usable before the network call
        // returns; fresh settings are still requested below.
        DemographicsDynamicItems items2 = ((UserDetailPresenter) getPresenter()).profileService.getDemographicDataCache();
        if(items2!=null) {
            updateDemographicItemsFromApi(items2);
        }
        UserDetailPresenter presenter = (UserDetailPresenter) getPresenter();
        // show progress only when there is no cached data to display meanwhile
        if (items2 == null) {
            ((DemographicView) presenter.getView()).showProgressDialog();
        }
        // Connect, read and write may each take up to 180 seconds; the base URL comes from the
        // dynamic_base_api_url string resource.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(180L, unit);
        builder.readTimeout(180L, unit);
        builder.writeTimeout(180L, unit);
        // The request runs on the io scheduler and results come back on the main thread. The first
        // consumer takes the result, the second the error.
        // The presenter keeps the subscription and disposes it when the view is destroyed.
        presenter.addSubscription(new Retrofit.Builder().client(builder.build())
                .baseUrl(presenter.getActivity().getResources().getString(R.string.dynamic_base_api_url))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(DemographicDynamicApiService.class)
                .getDemograhicDynamicData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DemographicDataConsumer(presenter, 0), new DemographicDataConsumer(presenter, 1)));
    }

    /**
     * Checks the date of birth against the minimum age and saves the user details
     * @param item Save menu item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_save) {
            ViewUtils.hideKeyboard(getActivity());
            // The text is parsed with the same day/month/year pattern used to build minDate.
            String elementText= mTextDateOfBirth.getText().toString();
            org.joda.time.format.DateTimeFormatter df = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/yyyy");
            DateTime profileDobValue = df.parseDateTime(elementText).toDateTime();
            // This is the current moment moved back by KantarApp.minAge years, still carrying the
            // current time of day.
            DateTime currentDate = new DateTime().minusYears(KantarApp.minAge);
            // Rebuilding minDate through the formatter drops the time of day, so both dates are
            // midnight and someone whose birthday is exactly minAge years ago today passes.
            DateTime minDate = df.parseDateTime(currentDate.getDayOfMonth() + "/" + currentDate.getMonthOfYear() + "/" +  currentDate.getYear());
            // "Before or equal" means "not after": a date of birth one day later than minDate
            // fails the check.
            if(profileDobValue.isBefore(minDate) || profileDobValue.isEqual(minDate)){
                // Clears any error background left by an earlier failed check.
                mWrapperDateOfBirth.setBackgroundResource(R.drawable.edit_text_default_background);
                UserDetailPresenter presenter = (UserDetailPresenter) getPresenter();
                // fall back to the postcode hint and a new id where missing
                if (TextUtils.isEmpty(presenter.model.postcode)) {
                    presenter.model.postcode = presenter.getActivity().getString(R.string.individual_detail_hint_postcode);
                }
                if (TextUtils.isEmpty(presenter.model.individualId)) {
                    presenter.model.individualId = UUID.randomUUID().toString();
                }
                // Saving goes out through the event bus, and this method does not wait for a
                // result.
                presenter.getEventBus().post(new ProfileUpdatedEvent(presenter.model));
            }
            else{
                // The message dialog and the error background together tell the user that the date
                // of birth is below the minimum age.
                showGenericMessageDialog(getResources().getString(R.string.error_generic_header_oops), getResources().getString(R.string.error_profile_min_age), getResources().getString(R.string.date_picker_ok_button), null, null);
                mWrapperDateOfBirth.setBackgroundResource(R.drawable.edit_text_error_background);
            }

            // Returning true marks the save item as handled, whether or not the age check passed.
            return true;
        }
        // Any other item is left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when a date of birth is picked
     */
    @Override
    public void onDateSet(int year, int month, int day) {
        // The month arrives zero-based, hence the +1, so 0 becomes January. The date is first set
        // to the start of the day in the local zone, and withZoneRetainFields then labels those
        // same fields as UTC, giving midnight UTC of the picked day on any device zone.
        DateTime dateTimeParts = new DateTime().withTimeAtStartOfDay().withDate(year, month + 1, day).withZoneRetainFields(DateTimeZone.UTC).toDateTime();
        // The displayed text uses the common_date_format resource, while subscribers receive the
        // DateTime itself.
        mTextDateOfBirth.setText(dateTimeParts.toString(getActivity().getResources().getString(R.string.common_date_format)));
        // Observers of dateSelectedSubject receive the UTC-midnight value, not the displayed text.
        dateSelectedSubject.onNext(dateTimeParts);
    }

    /**
     * Passes the user profile to the presenter
     */
    @Override
    public void showUserProfile(UserProfile profile) {
        ((UserDetailPresenter) getPresenter()).bindProfile(profile);
    }
    /**
     * Clears the user profile in the presenter
     */
    @Override
    public void showProfile(Profile profile) {
        ((UserDetailPresenter) getPresenter()).bindProfile(null);

    }

    /**
     * Show action bar title
     */
    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored when the user comes back from
        // another screen.
        getActivity().setTitle(R.string.app_title_your_details);
        showHomeAsUp();
    }
}
