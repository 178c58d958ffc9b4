/*
 * Lets the user review and edit the sixteen-plus members of a household, mark some as having left,
 * and submit the result. onFragmentViewCreated reads the household from the arguments, copies its
 * sizes into a new request, pads the adult list with blank models up to the adult count and
 * inflates one expandable row per model, handing each row's IndividualsModel to its watchers and
 * listeners. That padded list is then set as the request's individuals. On continue, the number of
 * removed adults is checked against the stored adults, then each row is validated through the
 * presenter and duplicates are rejected. Only then are the edits merged into the household and
 * posted on the event bus.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.auth.AdultDobTextWatcher;
import app.auth.AgeBoundaryChecker;
import app.auth.ArrowToggleListener;
import app.auth.DemographicCallback;
import dialog.DialogButtonListener;
import dialog.DialogButtonListener;
import androidx.appcompat.app.AlertDialog;
import app.demographic.dialog.GenderOptionsAdapter;
import app.demographic.gender.FormTextWatcher;
import app.demographic.gender.ProfileOptionClickListener;
import app.common.util.ViewUtils;

import com.valbelio.kantar.feature.demographic.model.GenderValuesModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModelRequest;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.feature.main.setting.SettingCheckedListener;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import util.StringUtils;
import bundle.BundleBuilder;
import events.HouseholdNameEvent;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class UpdateHouseholdAdultDetailsFragment extends BaseFragment implements DemographicCallback {

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    /**
     * Number of sixteen-plus members declared on the household. Rows are padded up to this count,
     * and onContinueClicked compares it with the adults already stored.
     */
    public int              adultCount;
    public int              under16Count;
    /**
     * Row models in display order, with stored adults first and blank padding after. At the end of
     * view creation it is set as householdRequest's individuals.
     */
    public ArrayList        individuals;
    public HouseholdModel   household;
    /**
     * Rebuilt for every inflated row, so after view creation these two fields hold the values
     * built for the last row.
     */
    public String[]         requiredGenderNames;
    public AlertDialog.Builder   genderDialog;
    public HouseholdModelRequest householdRequest;
    @BindView(R.id.pbSteps)
    ProgressBar       pbSteps;
    @BindView(R.id.root)
    LinearLayout      root;
    @BindView(R.id.tvIndicator)
    TextView          tvIndicator;
    /**
     * Ids of adults whose remove checkbox starts checked because the model says they left.
     * onContinueClicked compares their number with the surplus of stored adults, and clears the
     * list after a successful continue.
     */
    public final ArrayList   removedAdultIds = new ArrayList<>();
    public       ArrayList   genderValues    = new ArrayList<>();

    /**
     * Walks the individuals only when their number equals adultCount, stopping at the first one
     * without a first name, gender or birth date. It runs after each row is bound, on resume and
     * on each date of birth change.
     */
    public final void validateIndividuals() {

        if (adultCount == individuals.size() && (individuals != null && individuals.size() > 0)) {

            for (IndividualsModel model : (ArrayList<IndividualsModel>) individuals) {
                if (StringUtils.isBlank(model.getFirstname()) || model.getGender() == 0 || model.dob == null) {
                    return;
                }
            }
        }
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_demographic_adult_details;
    }

    /**
     * Checks the number of removed adults first, then validates the rows through the presenter.
     * Only if the presenter is left active are the edits merged into the household and posted.
     */
    @OnClick(R.id.btnContinue)
    public void onContinueClicked() {
        int totalIndividuals = StringUtils.getAdults(household).size();
        int removedMembers = this.removedAdultIds.size();
        // Surplus of stored adults over the declared count. For example, 4 stored adults and an
        // adultCount of 3 give 1, so exactly one adult must be marked removed before continuing.
        int remainingIndividuals = totalIndividuals - adultCount;
        // A positive surplus that the removals don't match blocks continuing. A zero or negative
        // surplus skips this check.
        if (remainingIndividuals > 0 && remainingIndividuals != removedMembers) {
            showGenericMessageDialog(null,
                    getResources().getString(R.string.survey_household_detail_validation_adult,
                            (Integer)(remainingIndividuals)),
                    getResources().getString(R.string.survey_household_ok_button), null,
                    new DialogButtonListener());
        } else if (remainingIndividuals == 0 && removedMembers > 0) {
            // With no surplus, any removal is rejected, because it would leave fewer adults than
            // the declared count.
            showGenericMessageDialog(null, getResources()
                            .getString(R.string.survey_household_adult_remove_count_validation,
                                    (Integer) adultCount),
                    getResources().getString(R.string.survey_household_ok_button), null,
                    new DialogButtonListener());
        } else {
            ViewUtils.hideKeyboard(getActivity());
            AgeBoundaryChecker presenter = (AgeBoundaryChecker) getPresenter();
            HouseholdModel householdModel = household;
            HouseholdModelRequest request = householdRequest;
            int hhSizeUnder16;
            // The under-16 size is raised to at least the number of children already stored. For
            // example, a declared size of 1 with 2 stored children gives 2. With no household it
            // is 0.
            if (householdModel != null) {
                hhSizeUnder16 = householdModel.getHhSizeUnder16();
                int childCount = StringUtils.countChildren(householdModel);
                if (hhSizeUnder16 <= childCount) {
                    hhSizeUnder16 = childCount;
                }
            } else {
                hhSizeUnder16 = 0;
            }
            // Cleared here and set again only when every row passes and no duplicate is found, so
            // it gates the merge below.
            presenter.active = false;
            ArrayList<IndividualsModel> requestIndividuals = (ArrayList) request.getIndividuals();
            // Labelled block: the first failing row highlights its fields and breaks out. That
            // skips the duplicate check and leaves the presenter inactive.
            validation:
            {
                if (requestIndividuals != null && requestIndividuals.size() > 0) {
                    for (IndividualsModel model : requestIndividuals) {
                        // A row passes when the presenter accepts its age and getName() is not
                        // blank. Every other row is treated as the error and stops the loop.
                        if (presenter.isAtSixteenBoundary(model) && !StringUtils.isBlank(model.getName())) {
                            continue;
                        }
                        // The model's position in the list is used as the row index in root, since
                        // rows were added in list order.
                        int errorIndex = requestIndividuals.indexOf(model);
                        // 0: first name, 1: gender, 2: missing date of birth, 3: not an adult
                        int errorType;
                        // A blank first name gives type 0. Otherwise a missing gender, then a
                        // missing date of birth, then a failed age check are tested in that order.
                        // A row that passes all three here still failed on a blank getName(), so
                        // it falls back to type 0 and the first name is highlighted.
                        if (!StringUtils.isBlank(model.getFirstname())) {
                            if (model.gender == 0) {
                                errorType = 1;
                            } else if (model.dob == null) {
                                errorType = 2;
                            } else if (!presenter.isAtSixteenBoundary(model)) {
                                errorType = 3;
                            } else {
                                errorType = 0;
                            }
                        } else {
                            errorType = 0;
                        }
                        // The presenter's view is cast back to this fragment to reach its rows.
                        // Every row is reset to default backgrounds, and only the failing row gets
                        // the error background for its error type.
                        UpdateHouseholdAdultDetailsFragment fragment =
                                (UpdateHouseholdAdultDetailsFragment) presenter.getView();
                        for (int row = 0; row < fragment.root.getChildCount(); row++) {
                            View rowView = fragment.root.getChildAt(row);
                            View firstnameView = (EditText) rowView.findViewById(R.id.individual_detail_edit_text_firstname);
                            int dobBackground = R.drawable.edit_text_default_background;
                            firstnameView.setBackgroundResource(row == errorIndex && errorType == 0
                                    ? R.drawable.edit_text_error_background
                                    : R.drawable.edit_text_default_background);
                            ((EditText) rowView.findViewById(R.id.user_detail_label_gender_value))
                                    .setBackgroundResource(row == errorIndex && errorType == 1
                                            ? R.drawable.edit_text_error_background
                                            : R.drawable.edit_text_default_background);
                            // Both date fields share one background, so a missing date and a
                            // failed age check mark year and month together.
                            if (row == errorIndex && (errorType == 2 || errorType == 3)) {
                                dobBackground = R.drawable.edit_text_error_background;
                            }
                            ((EditText) rowView.findViewById(R.id.individual_detail_text_dob))
                                    .setBackgroundResource(dobBackground);
                            ((EditText) rowView.findViewById(R.id.individual_detail_text_month))
                                    .setBackgroundResource(dobBackground);
                            // The text is picked by errorType on every row, but it is shown only
                            // on the failing row for types 2 and 3. Type 2 uses the missing-date
                            // message and any other type the adult-age message.
                            TextView dobError = (TextView) rowView.findViewById(R.id.individual_detail_error_dob);
                            dobError.setText(errorType == 2 ? R.string.individual_dob_error
                                    : R.string.household_individual_adult_dob_error);
                            dobError.setVisibility(row == errorIndex && (errorType == 2 || errorType == 3)
                                    ? View.VISIBLE : View.GONE);
                        }
                        break validation;
                    }
                    // Reached only when every row passed. Looks for two complete rows whose
                    // trimmed names match, ignoring case, and whose birth dates fall on the same
                    // day.
                    String duplicateName = null;
                    for (int first = 0; first < requestIndividuals.size(); first++) {
                        IndividualsModel model = requestIndividuals.get(first);
                        if (model.getFirstname() != null && model.getGender() != 0 && model.dob != null) {
                            for (int second = 0; second < requestIndividuals.size(); second++) {
                                if (first != second) {
                                    IndividualsModel other = requestIndividuals.get(second);
                                    if (other.getFirstname() == null || other.gender == 0 || other.dob == null) {
                                        break;
                                    }
                                    // same name and same date of birth
                                    if (model.getName().trim().equalsIgnoreCase(other.getName().trim())
                                            && model.dob.toLocalDate().isEqual(other.dob.toLocalDate())) {
                                        duplicateName = model.getFirstname();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // A duplicate with a non-blank first name shows a dialog naming it and keeps
                    // the presenter inactive. Otherwise the presenter becomes active and the merge
                    // below runs.
                    if (duplicateName != null && duplicateName.trim().length() > 0) {
                        String message = presenter.getActivity()
                                .getString(R.string.error_refresh_profile_household_duplicate_house_hold, duplicateName);
                        presenter.getView().showGenericMessageDialog(null, message,
                                presenter.dateHelper.resources.getString(android.R.string.ok), null, null);
                    } else {
                        presenter.active = true;
                    }
                }
            }
            if (presenter.active) {
                // Cleared once the counts agree and every row passes validation.
                this.removedAdultIds.clear();
                if (householdModel != null) {
                    // Each edited individual replaces the household entry with an equal id,
                    // otherwise it is appended. Individuals without an id are appended.
                    List<IndividualsModel> householdIndividuals = householdModel.getIndividuals();
                    for (IndividualsModel model : request.getIndividuals()) {
                        int index = -1;
                        for (IndividualsModel existing : householdIndividuals) {
                            if (model.getId() != null && model.getId().equals(existing.getId())) {
                                index = householdIndividuals.indexOf(existing);
                            }
                        }
                        if (index != -1) {
                            householdIndividuals.set(index, model);
                            continue;
                        }
                        householdIndividuals.add(model);
                    }
                    householdModel.setIndividuals(householdIndividuals);
                }
                if (hhSizeUnder16 > 0) {
                    presenter.getEventBus().post(new HouseholdNameEvent(householdModel));
                } else {
                    presenter.getEventBus().post(new HouseholdNameEvent(householdModel));
                }
            }
        }

    }

    /**
     * Builds the screen for each new view: the request from the household, the step header and one
     * row per adult. The presenter's dateHelper is set here, and onContinueClicked later reads its
     * resources for the duplicate dialog.
     */
    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // Without a household parcelable, adultCount and under16Count keep their default of zero
        // and householdRequest stays null until the fallback after the row loop.
        household = getArguments().getParcelable("com.shoppix.household");

        if (household != null) {
            adultCount = household.getHhSize16Plus();
            under16Count = household.getHhSizeUnder16();

            if (household != null) {
                // Copies the household type, sizes, pets and app user id into a fresh request. The
                // individuals are attached only after all rows are built.
                householdRequest = new HouseholdModelRequest();

                householdRequest.setHouseholdtype(household.getHouseholdtype());
                householdRequest.setHhSizeTotal(household.getHhSizeTotal());
                householdRequest.setHhSize16Plus(household.getHhSize16Plus());
                householdRequest.setHhSizeUnder16(household.getHhSizeUnder16());
                householdRequest.setHouseholdPets(household.getHouseholdPets());
                householdRequest.setAppuserid(household.getAppuserid());
            }
        }

        ((AgeBoundaryChecker) getPresenter()).dateHelper = new GenderOptionsAdapter(getResources(), 1);

        if (under16Count == 0) {
            BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{3, 5}, 0, tvIndicator);
            pbSteps.setProgress(3);
            pbSteps.setMax(5);
        } else {
            BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{3, 5}, 0, tvIndicator);
            pbSteps.setProgress(3);
            pbSteps.setMax(5);
        }

        // Gender options come from the presenter's cached demographic data. They supply the names
        // shown in each row and the options offered for adults.
        genderValues = ((AgeBoundaryChecker) getPresenter()).service.getDemographicDataCache().getYourdetails().getGender().getValues();
        individuals = new ArrayList();
        int individualsCount = adultCount;
        individuals.clear();
        // Stored adults come first, then blank models fill up to adultCount. For example, 2 stored
        // adults and an adultCount of 3 add one blank row. When adultCount is lower, the
        // difference is negative, nothing is added and no stored adult is dropped.
        individuals.addAll(StringUtils.getAdults(household));
        int difference = individualsCount - individuals.size();
        for (int i = 0; i < difference; i++) {
            individuals.add(new IndividualsModel());
        }
        for (int i = 0; i < individuals.size(); i++) {
             View child = LayoutInflater.from(root.getContext()).inflate(R.layout.fragment_demographic_individual_item, root, false);
            IndividualsModel model = (IndividualsModel) individuals.get(i);
            ArrayList genderNames = new ArrayList();
            for (int m = 0; m < genderValues.size(); m++) {
                GenderValuesModel genderModel = (GenderValuesModel) genderValues.get(m);
                // Only options flagged as required for adults become selectable names.
                if (genderModel.getRequiredForAdult()) {
                    genderNames.add(genderModel.getName());
                }
            }
            requiredGenderNames = (String[]) genderNames.toArray(new String[0]);
            genderDialog = new AlertDialog.Builder(getActivity());
            genderDialog.setTitle(R.string.individual_detail_gender_select_option);

            View view1 = child.findViewById(R.id.layoutHeader);
            LinearLayout view2 = child.findViewById(R.id.layoutChild);
            ImageView ivArrow = child.findViewById(R.id.ivExpandIcon);
            final EditText etFirstname = child.findViewById(R.id.individual_detail_edit_text_firstname);
            final EditText tvGender = child.findViewById(R.id.user_detail_label_gender_value);
            // The gender field acts as a button. It takes no focus, cursor or long press, so only
            // its click listener reacts to touch.
            tvGender.setFocusable(false);
            tvGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_dropdown_spain, 0);
            tvGender.setFocusableInTouchMode(false);
            tvGender.setLongClickable(false);
            tvGender.setCursorVisible(false);
            // Tapping the header toggles the row's child layout and its arrow icon.
            view1.setOnClickListener(new ArrowToggleListener(view2, ivArrow, 0));
            tvGender.setOnClickListener(new ProfileOptionClickListener(this, tvGender, model, 2));
            final TextView tvYearOfBirthLabel, tvMonthOfBirthLabel, tvGenderLabel, tvNameLabel;
            final TextView individualName = child.findViewById(R.id.individual_detail_label_name);
            tvGenderLabel = child.findViewById(R.id.tvGenderLabel);
            tvYearOfBirthLabel = child.findViewById(R.id.tvYearOfBirthLabel);
            tvMonthOfBirthLabel = child.findViewById(R.id.tvMonthOfBirthLabel);

            final LinearLayout ll_remove = child.findViewById(R.id.ll_remove);
            final EditText tvDob = child.findViewById(R.id.individual_detail_text_dob);
            final EditText tvMonth = child.findViewById(R.id.individual_detail_text_month);
            final TextView error_dob = child.findViewById(R.id.individual_detail_error_dob);
            tvNameLabel = child.findViewById(R.id.individual_detail_label_name);

            final TextView titleName = child.findViewById(R.id.titleName);

            final CheckBox removeAdultCB = child.findViewById(R.id.removeAdultCB);

            // First names pass the shared filterXSSAttack filter and are capped at 50 characters.
            etFirstname.setFilters(new InputFilter[]{filterXSSAttack,
                    new InputFilter.LengthFilter(50)});

            StringUtils.markRequired(tvNameLabel);
            StringUtils.markRequired(tvGenderLabel);
            StringUtils.markRequired(tvYearOfBirthLabel);
            StringUtils.markRequired(tvMonthOfBirthLabel);
           if (model != null) {
                if (StringUtils.isBlank(model.getFirstname()) == false) {
                    etFirstname.setText(model.getFirstname());
                }

                int genderId = model.getGender();
                String genderName = null;
                // Maps the stored gender id to an option name, with the last matching option
                // winning. With no match the text is set to null, which a TextView shows as empty.
                for (int j = 0; j < genderValues.size(); j++) {
                    GenderValuesModel genderModel = (GenderValuesModel) genderValues.get(j);
                    if (genderModel.getId() == genderId) {
                        genderName = genderModel.getName();
                    }
                }
               tvGender.setText(genderName);
                if (model.getDateofbirth() != null) {
                    // The first element of the split date fills the year field and the second
                    // fills the month field, both shown in light blue. An empty split leaves both
                    // fields as they were.
                    final ArrayList dateOfBirth = StringUtils.splitDateOfBirth(model.getDateofbirth());

                    if (dateOfBirth.size() > 0) {
                        tvDob.setText((CharSequence) dateOfBirth.get(0));
                        tvMonth.setText((CharSequence) dateOfBirth.get(1));

                        tvDob.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorLightBlue));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorLightBlue));
                    }

                    // dob is parsed once from the stored string. Validation and the duplicate
                    // check both read dob, so prefilled rows count as having a date of birth.
                    if (model.dob == null) {
                        model.dob = StringUtils.parseDateOfBirth(model.getDateofbirth());
                    }
                } else {
                    tvDob.setText("");
                    tvDob.setHint(getActivity().getResources().getString(R.string.individual_detail_hint_year));
                    tvMonth.setText("");
                    tvMonth.setHint(getActivity().getResources().getString(R.string.individual_detail_hint_month));
                }
               validateIndividuals();
            }
            // The first row is titled as the user ("you"). Its fields are locked and it has no
            // remove checkbox.
            if (i == 0) {

                removeAdultCB.setVisibility(View.GONE);

                titleName.setText(getResources().getText(R.string.individual_detail_person) + " " + (i + 1) + ": " + getResources().getText(R.string.individual_detail_you));
                etFirstname.setEnabled(false);
                tvDob.setEnabled(false);
                tvMonth.setEnabled(false);
                tvGender.setEnabled(false);
            } else {

                etFirstname.setEnabled(true);
                tvDob.setEnabled(true);
                tvMonth.setEnabled(true);
                tvGender.setEnabled(true);

                // The remove checkbox is offered only on rows whose model carries a first name.
                if (model.getFirstname() != null) {
                    removeAdultCB.setVisibility(View.VISIBLE);
                } else {
                    removeAdultCB.setVisibility(View.GONE);
                }

                titleName.setText(getResources().getText(R.string.individual_detail_person) + " " + (i + 1));
                // A model already marked as having left starts checked, and its id is recorded so
                // the removal count on continue includes it.
                if (model.getLefthousehold()) {
                    removeAdultCB.setChecked(true);
                    removedAdultIds.add(model.getId());
                } else {
                    removeAdultCB.setChecked(false);
                    removedAdultIds.remove(model.getId());
                }
            }

            // Listeners are attached after the initial text and checked state are set, so the
            // prefill above does not fire them.
            removeAdultCB.setOnCheckedChangeListener(new SettingCheckedListener(this, model, 1));
            etFirstname.addTextChangedListener(new FormTextWatcher(2, model, etFirstname, this));
            tvDob.addTextChangedListener(new AdultDobTextWatcher(this, tvDob, tvMonth, error_dob, model, 0));
            tvMonth.addTextChangedListener(new AdultDobTextWatcher(this, tvDob, tvMonth, error_dob, model, 1));
            // Inserting at index i keeps root's child order equal to the list order, which the
            // error highlighting relies on.
            root.addView(child, i);
        }

        if (householdRequest == null) {
            householdRequest = new HouseholdModelRequest();
            householdRequest.setHouseholdtype(household.getHouseholdtype());
        }

        // The padded individuals list becomes the request's individuals, which onContinueClicked
        // validates and merges.
        householdRequest.setIndividuals(null);
        householdRequest.setIndividuals(individuals);
    }

    @OnClick(R.id.ivInfo)
    public void onInfoClicked() {
        showGenericMessageDialog(null, getString(R.string.individual_detail_household_tool_tip),
                getString(R.string.date_picker_ok_button), null, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setHasOptionsMenu(false);
        getActivity().setTitle(R.string.app_title_household);
        hideHomeAsUp();
        validateIndividuals();
    }

    /**
     * Called by the date of birth watchers after each check; refreshes the continue state.
     */
    public final void onDobChanged() {
        validateIndividuals();
    }
}
