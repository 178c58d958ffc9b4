/*
 * Shows one editable card per household adult, then checks and saves the cards when the user
 * continues. onFragmentViewCreated reads the household from the arguments and copies its counts
 * into a new request. It pads the adult list with blank models up to hhSize16Plus and inflates one
 * row per model into root, so row i in root matches list index i. Each row's listeners are given
 * that row's IndividualsModel, and each row can add or remove its id in leftHouseholdIds.
 * onContinueClicked first checks that the number of adults marked as left matches the surplus,
 * then checks the rows through the presenter, merges them into the household and posts a
 * HouseholdSaveEvent.
 */
package com.valbelio.kantar.feature.demographic.householdadult;

import androidx.appcompat.app.AlertDialog;
import app.demographic.dialog.GenderOptionsAdapter;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.demographic.gender.FormTextWatcher;
import app.demographic.gender.ProfileOptionClickListener;
import app.auth.ArrowToggleListener;
import dialog.DialogButtonListener;
import util.StringUtils;
import app.common.util.ViewUtils;
import androidx.core.content.ContextCompat;
import com.valbelio.kantar.feature.main.setting.SettingCheckedListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.model.GenderValuesModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModelRequest;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import bundle.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

import events.HouseholdSaveEvent;

import adultdetails.DobTextWatcher;
import app.householdadult.HouseholdAdultDetailsPresenter;
import adultdetails.HouseholdAdultDetailsView;

/**
 * Household adult details fragment class.
 */
public class HouseholdAdultDetailsFragment extends BaseFragment implements HouseholdAdultDetailsView {
    /**
     * Used both as the first list index and as the position of the first row, which is the user's
     * own read-only row.
     */
    public static final int ZERO = 0;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.tvIndicator)
    TextView tvIndicator;
    @BindView(R.id.pbSteps)
    ProgressBar pbSteps;
    /**
     * Number of adult rows expected; copied from the household, and the adult list is padded up to
     * it.
     */
    public int hhSize16Plus;
    /**
     * Selects the step total shown in the header: 7 when zero, otherwise 8.
     */
    public int hhSizeUnder16;
    /**
     * Both are rebuilt for every row in addDetailsView, so they hold the values from the last row
     * added.
     */
    public String[] genderOptions;
    public AlertDialog.Builder genderDialog;
    /**
     * Adults shown as rows, in row order; the request is given this same list.
     */
    public ArrayList<IndividualsModel> individuals;
    /**
     * Ids of adults marked as having left the household; onContinueClicked requires its size to
     * equal the surplus of listed adults over hhSize16Plus.
     */
    public final ArrayList leftHouseholdIds = new ArrayList();
    /**
     * Gender choices from the presenter's demographic cache, used to build the adult options and
     * to map a stored gender id to its name.
     */
    public ArrayList<GenderValuesModel> genderValues = new ArrayList<GenderValuesModel>();
    public HouseholdModel householdModel;
    /**
     * Built from householdModel's counts; its individuals are the row models, read back during
     * validation.
     */
    public HouseholdModelRequest householdRequest;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_demographic_adult_details;
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClicked() {
        List<IndividualsModel> householdList = StringUtils.getAdults(householdModel);
        // Surplus of listed adults over the expected count: 5 listed with hhSize16Plus 3 gives 2,
        // so exactly 2 must be marked as left before saving; with 1 marked, the else branch shows
        // a dialog quoting 2.
        int limitHouseholdMember = householdList.size() - hhSize16Plus;
        if (!(limitHouseholdMember > 0) || limitHouseholdMember == leftHouseholdIds.size()) {
            // No surplus but some rows are marked as left: the user is told the count must stay at
            // hhSize16Plus, and nothing is saved.
            if (limitHouseholdMember == 0 && leftHouseholdIds.size() > 0) {
                showGenericMessageDialog(null, getResources()
                        .getString(R.string.survey_household_adult_remove_count_validation, hhSize16Plus), getResources()
                        .getString(R.string.survey_household_ok_button), null, new DialogButtonListener());
            } else {
                // Cleared only once the rows are saved; the ids are not sent anywhere from here.
                ViewUtils.hideKeyboard(getActivity());
                HouseholdAdultDetailsPresenter presenter = (HouseholdAdultDetailsPresenter) getPresenter();
                HouseholdModel household = householdModel;
                HouseholdModelRequest request = householdRequest;
                // Children count for the next step is the larger of hhSizeUnder16 and the children
                // already listed, or 0 without a household; hhSizeUnder16 of 1 with 2 listed gives
                // 2.
                int childCount;
                if (household != null) {
                    childCount = household.getHhSizeUnder16();
                    int listedChildren = StringUtils.countChildren(household);
                    if (childCount <= listedChildren) {
                        childCount = listedChildren;
                    }
                } else {
                    childCount = 0;
                }
                // Reset before validation so that any early exit from the labelled block skips the
                // save; a null or empty individuals list also leaves it false.
                presenter.isValid = false;
                ArrayList<IndividualsModel> requestIndividuals = (ArrayList<IndividualsModel>) request.getIndividuals();
                validation:
                {
                    if (requestIndividuals != null && requestIndividuals.size() > 0) {
                        for (IndividualsModel individual : requestIndividuals) {
                            // Rows that are adult and have a name pass; the first row that fails
                            // ends the loop.
                            if (presenter.isAdult(individual) && !StringUtils.isEmpty(individual.getName())) {
                                continue;
                            }
                            int invalidIndex = requestIndividuals.indexOf(individual);
                            // 0: first name, 1: gender, 2: missing date of birth, 3: not an adult
                            int errorType;
                            // The error type picks which field is highlighted. A row with no first
                            // name is flagged on the first name, and so is a row that passes these
                            // checks but was still rejected above.
                            if (!StringUtils.isEmpty(individual.getFirstname())) {
                                if (individual.gender == 0) {
                                    errorType = 1;
                                } else if (individual.dob == null) {
                                    errorType = 2;
                                } else if (!presenter.isAdult(individual)) {
                                    errorType = 3;
                                } else {
                                    errorType = 0;
                                }
                            } else {
                                errorType = 0;
                            }
                            HouseholdAdultDetailsFragment detailsView =
                                    (HouseholdAdultDetailsFragment) presenter.getView();
                            // Repaints every row so that only the failing row's field shows the
                            // error background and earlier highlights are cleared; this relies on
                            // row i in root matching request index i.
                            for (int i = 0; i < detailsView.root.getChildCount(); i++) {
                                View child = detailsView.root.getChildAt(i);
                                ((EditText) child.findViewById(R.id.individual_detail_edit_text_firstname))
                                        .setBackgroundResource(i == invalidIndex && errorType == 0
                                                ? R.drawable.edit_text_error_background
                                                : R.drawable.edit_text_default_background);
                                ((EditText) child.findViewById(R.id.user_detail_label_gender_value))
                                        .setBackgroundResource(i == invalidIndex && errorType == 1
                                                ? R.drawable.edit_text_error_background
                                                : R.drawable.edit_text_default_background);
                                int dobBackground;
                                if (i == invalidIndex && (errorType == 2 || errorType == 3)) {
                                    dobBackground = R.drawable.edit_text_error_background;
                                } else {
                                    dobBackground = R.drawable.edit_text_default_background;
                                }
                                ((EditText) child.findViewById(R.id.individual_detail_text_dob))
                                        .setBackgroundResource(dobBackground);
                                ((EditText) child.findViewById(R.id.individual_detail_text_month))
                                        .setBackgroundResource(dobBackground);
                                TextView dobError = (TextView) child.findViewById(R.id.individual_detail_error_dob);
                                // The message differs for a missing date (type 2) and an under-age
                                // date (type 3); it is visible only on the failing row.
                                dobError.setText(errorType == 2 ? R.string.individual_dob_error
                                        : R.string.household_individual_adult_dob_error);
                                dobError.setVisibility(i == invalidIndex && (errorType == 2 || errorType == 3)
                                        ? View.VISIBLE : View.GONE);
                            }
                            // Leaves the block with isValid still false, so nothing is merged or
                            // posted.
                            break validation;
                        }
                        String duplicateName = null;
                        // Compares complete rows in pairs: two rows clash when their trimmed names
                        // match ignoring case and their dates of birth fall on the same day, as
                        // with "Ana" and " ana " born on one day. The last clash found supplies
                        // the quoted name.
                        for (int first = 0; first < requestIndividuals.size(); first++) {
                            IndividualsModel individual = requestIndividuals.get(first);
                            if (individual.getFirstname() != null && individual.getGender() != 0
                                    && individual.dob != null) {
                                for (int second = 0; second < requestIndividuals.size(); second++) {
                                    if (first != second) {
                                        IndividualsModel other = requestIndividuals.get(second);
                                        if (other.getFirstname() == null || other.gender == 0 || other.dob == null) {
                                            break;
                                        }
                                        if (individual.getName().trim().equalsIgnoreCase(other.getName().trim())
                                                && individual.dob.toLocalDate().isEqual(other.dob.toLocalDate())) {
                                            duplicateName = individual.getFirstname();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // A clash with a non-blank name shows an error dialog and keeps isValid
                        // false; otherwise the rows are accepted.
                        if (duplicateName != null && duplicateName.trim().length() > 0) {
                            String message = presenter.getActivity()
                                    .getString(R.string.error_refresh_profile_household_duplicate_house_hold,
                                            duplicateName);
                            ((HouseholdAdultDetailsView) presenter.getView())
                                    .showGenericMessageDialog(null, message,
                                            presenter.adapter.resources.getString(android.R.string.ok), null, null);
                        } else {
                            presenter.isValid = true;
                        }
                    }
                }
                // Request rows are merged into the household list. A row replaces the last
                // existing entry whose id equals its id; otherwise it is appended.
                if (presenter.isValid) {
                    leftHouseholdIds.clear();
                    if (household != null) {
                        List<IndividualsModel> householdIndividuals = household.getIndividuals();
                        for (IndividualsModel individual : request.getIndividuals()) {
                            int existingIndex = -1;
                            for (IndividualsModel existing : householdIndividuals) {
                                if (existing.getId().equals(individual.getId())) {
                                    existingIndex = householdIndividuals.indexOf(existing);
                                }
                            }
                            if (existingIndex != -1) {
                                householdIndividuals.set(existingIndex, individual);
                                continue;
                            }
                            householdIndividuals.add(individual);
                        }
                        // Writes the merged list back to the household that the event carries.
                        household.setIndividuals(householdIndividuals);
                    }
                    // The event's code depends only on whether childCount is positive.
                    if (childCount > 0) {
                        presenter.getEventBus().post(new HouseholdSaveEvent(household, 500, 0));
                    } else {
                        presenter.getEventBus().post(new HouseholdSaveEvent(household, 600, 0));
                    }
                }
            }
        } else {
            showGenericMessageDialog(
                    null,
                    getResources().getString(R.string.survey_household_detail_validation_adult,
                            limitHouseholdMember), getResources().getString(
                            R.string.survey_household_ok_button), null, new DialogButtonListener());
        }
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must be present here; the household is read under the "com.shoppix.household"
        // key.
        Bundle bundle = getArguments();
        householdModel = bundle.getParcelable("com.shoppix.household");
        if (householdModel != null) {
            hhSize16Plus = householdModel.getHhSize16Plus();
            hhSizeUnder16 = householdModel.getHhSizeUnder16();
            // Counts are copied from the household into a new request that is later sent in place
            // of the household itself.
            householdRequest = new HouseholdModelRequest();
            householdRequest.setHouseholdtype(householdModel.getHouseholdtype());
            householdRequest.setHhSizeTotal(householdModel.getHhSizeTotal());
            householdRequest.setHhSize16Plus(householdModel.getHhSize16Plus());
            householdRequest.setHhSizeUnder16(householdModel.getHhSizeUnder16());
            householdRequest.setHouseholdPets(householdModel.getHouseholdPets());
            householdRequest.setAppuserid(householdModel.getAppuserid());
        }
        ((HouseholdAdultDetailsPresenter) getPresenter()).adapter = new GenderOptionsAdapter(
                getResources(), 1);
        // The header reads step 4 of 7 when there are no under-16s and step 4 of 8 otherwise,
        // matching the progress bar's value and maximum.
        if (hhSizeUnder16 == 0) {
            BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{4, 7},
                    0, tvIndicator);
            pbSteps.setProgress(4);
            pbSteps.setMax(7);
        } else {
            BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{4, 8},
                    0, tvIndicator);
            pbSteps.setProgress(4);
            pbSteps.setMax(8);
        }
        genderValues = ((HouseholdAdultDetailsPresenter) getPresenter()).dataManager.getDemographicDataCache()
                .getYourdetails().getGender().getValues();
        individuals = new ArrayList<IndividualsModel>();
        individuals.clear();
        individuals.addAll(StringUtils.getAdults(householdModel));
        // Pads with blank models so that hhSize16Plus rows are shown: 3 expected and 1 listed adds
        // 2. If more adults are listed, the difference is negative, every listed adult gets a row,
        // and onContinueClicked then requires the extras to be marked as left.
        int diff = hhSize16Plus - individuals.size();
        for (int i = 0; i < diff; i++) {
            individuals.add(new IndividualsModel());
        }
        int i = 0;
        for (IndividualsModel individualsModel : individuals) {
            // Rows are inserted at index i, which keeps root's child order equal to the list order
            // used during validation.
            addDetailsView(individuals.get(i), root, i);
            i++;
        }
        if (householdRequest == null) {
            householdRequest = new HouseholdModelRequest();
            householdRequest.setHouseholdtype(householdModel.getHouseholdtype());
        }
        // The request is given the list the rows were built from, so validation reads the same
        // models that the row listeners were given.
        householdRequest.setIndividuals(null);
        householdRequest.setIndividuals(individuals);
    }


    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(false);
        getActivity().setTitle(R.string.app_title_household);
        hideHomeAsUp();
        // Runs the blank-field scan again each time the screen returns.
        validateIndividuals();
    }

    @OnClick(R.id.ivInfo)
    public void onInfoClicked() {
        // Shows the household tool tip with a single OK button.
        showGenericMessageDialog(
                null,
                getString(R.string.individual_detail_household_tool_tip),
                getString(R.string.date_picker_ok_button),
                null, null);
    }

    /**
     * Displaying Individual details in View.
     *
     * @param individualsModel individuals individuals model object.
     * @param rootView         container of the view.
     * @param position         index of view in the list.
     */
    private void addDetailsView(IndividualsModel individualsModel, ViewGroup rootView,
                                final int position) {
        final IndividualsModel individuals = individualsModel;
        // Only genders flagged as required for adults become choices.
        ArrayList<String> adultGenderNames = new ArrayList<String>();
        for (int i = 0; i < genderValues.size(); i++) {
            GenderValuesModel genderValue = genderValues.get(i);
            if (genderValue.getRequiredForAdult()) {
                adultGenderNames.add(genderValue.getName());
            }
        }
        genderOptions = adultGenderNames.toArray(new String[0]);
        genderDialog = new AlertDialog.Builder(getActivity());
        genderDialog.setTitle(R.string.individual_detail_gender_select_option);
        // Inflated without attaching, so it can be inserted at its position at the end.
        final View individualView = LayoutInflater.from(root.getContext()).inflate(
                R.layout.fragment_demographic_individual_item, rootView, false);
        LinearLayout header = individualView.findViewById(R.id.layoutHeader);
        LinearLayout mLayoutChild = individualView.findViewById(R.id.layoutChild);
        ImageView mImgArrow = individualView.findViewById(R.id.ivExpandIcon);
        final EditText firstNameEt = individualView.findViewById(R.id.individual_detail_edit_text_firstname);
        final EditText genderEt = individualView.findViewById(R.id.user_detail_label_gender_value);
        // The gender field takes no typing or long press; a click opens the option chooser
        // instead.
        genderEt.setFocusable(false);
        genderEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_dropdown_spain, 0);
        genderEt.setFocusableInTouchMode(false);
        genderEt.setLongClickable(false);
        genderEt.setCursorVisible(false);
        // Tapping the header expands or collapses the row's detail section.
        ArrowToggleListener arrowToggleListener = new ArrowToggleListener(mLayoutChild, mImgArrow, 2);
        header.setOnClickListener(arrowToggleListener);
        genderEt.setOnClickListener(new ProfileOptionClickListener(this, genderEt, individuals, 4));
        final TextView personTv = individualView.findViewById(R.id.individual_detail_label_name);
        final TextView genderType = individualView.findViewById(R.id.tvGenderLabel);
        final TextView yearOfBirth = individualView.findViewById(R.id.tvYearOfBirthLabel);
        final TextView monthOfBirth = individualView.findViewById(R.id.tvMonthOfBirthLabel);
        final LinearLayout removeAdult = individualView.findViewById(R.id.ll_remove);
        final EditText dobYY = individualView.findViewById(R.id.individual_detail_text_dob);
        final TextView dobErrorTV = individualView.findViewById(R.id.individual_detail_error_dob);
        TextView gmhStatus = individualView.findViewById(R.id.household_individual_status);
        CheckBox cb = individualView.findViewById(R.id.remove_tick);
        TextView mName = individualView.findViewById(R.id.individual_detail_label_name);
        ImageView delete = individualView.findViewById(R.id.item_delete);
        final EditText dobMM = individualView.findViewById(R.id.individual_detail_text_month);
        final TextView titleName = individualView.findViewById(R.id.titleName);
        final CheckBox checkBox = individualView.findViewById(R.id.removeAdultCB);
        // First names pass the inherited filterXSSAttack filter and are limited to 50 characters.
        firstNameEt.setFilters(new InputFilter[]{filterXSSAttack, new InputFilter.LengthFilter(50)});
        StringUtils.markRequired(personTv);
        StringUtils.markRequired(genderType);
        StringUtils.markRequired(yearOfBirth);
        StringUtils.markRequired(monthOfBirth);
        if (individuals != null) {
            if (!StringUtils.isEmpty(individuals.getFirstname())) {
                firstNameEt.setText(individuals.getFirstname());
            }
            int genderId = individuals.getGender();
            String selectedGender = null;
            // Maps the stored gender id to its display name; with no match the field is left
            // empty.
            for (int i = 0; i < genderValues.size(); i++) {
                GenderValuesModel model = genderValues.get(i);
                if (model.getId() == genderId) selectedGender = model.getName();
            }
            genderEt.setText(selectedGender);
            if (individuals.getDateofbirth() != null) {
                // A non-empty split result is read as the year at index 0 and the month at index
                // 1.
                ArrayList<String> dobValue = StringUtils.splitDateOfBirth(individuals.getDateofbirth());
                if (dobValue.size() > ZERO) {
                    dobYY.setText(dobValue.get(ZERO));
                    dobMM.setText(dobValue.get(1));
                    dobYY.setTextColor(ContextCompat
                            .getColor(getActivity(), R.color.textColorLightBlue));
                    dobMM.setTextColor(ContextCompat
                            .getColor(getActivity(), R.color.textColorLightBlue));
                }
                // Parses the stored date into dob when dob is absent, since validation and the
                // duplicate check read dob rather than the string.
                if (individuals.dob == null) {
                    individuals.dob = StringUtils.parseDateOfBirth(individuals.getDateofbirth());
                }
            } else {
                dobYY.setText("");
                dobYY.setHint(getActivity().getResources().getString(
                        R.string.individual_detail_hint_year));
                dobMM.setText("");
                dobMM.setHint(getActivity().getResources().getString(
                        R.string.individual_detail_hint_month));
            }
            validateIndividuals();
        }
        // The first row is the user's own: it has no remove box, is labelled as "you", and its
        // four fields are disabled.
        if (position == ZERO) {
            checkBox.setVisibility(View.GONE);
            titleName.setText(getResources().getText(R.string.individual_detail_person) + " " + (position + 1)
                    + ": " + getResources().getText(R.string.individual_detail_you));
            firstNameEt.setEnabled(false);
            dobYY.setEnabled(false);
            dobMM.setEnabled(false);
            genderEt.setEnabled(false);
        } else {
            firstNameEt.setEnabled(true);
            dobYY.setEnabled(true);
            dobMM.setEnabled(true);
            genderEt.setEnabled(true);
            // Only rows with a first name can be marked as left.
            if (individuals.getFirstname() != null) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            titleName.setText(getResources().getText(R.string.individual_detail_person) + " " + (position + 1));
            //mark adults that have left the household
            boolean isLeftHousehold = individuals.getLefthousehold();
            // Keeps leftHouseholdIds in step with the stored flag, so adults already marked as
            // left count towards the required removals.
            if (isLeftHousehold) {
                checkBox.setChecked(true);
                leftHouseholdIds.add(individuals.getId());
            } else {
                checkBox.setChecked(false);
                leftHouseholdIds.remove(individuals.getId());
            }
        }
        // Listeners are attached only after the fields and the box are prefilled, so the initial
        // values do not trigger them.
        checkBox.setOnCheckedChangeListener(new SettingCheckedListener(this, individuals, 3));
        firstNameEt.addTextChangedListener(new FormTextWatcher(4, individuals, firstNameEt, this));
        // The year and month watchers share the same fields and error label and differ only in the
        // final index.
        dobYY.addTextChangedListener(new DobTextWatcher(this, dobYY, dobMM, dobErrorTV,
                individualsModel, 0));
        dobMM.addTextChangedListener(new DobTextWatcher(this, dobYY, dobMM, dobErrorTV,
                individualsModel, 1));
        rootView.addView(individualView, position);
    }

    /**
     * Validate for all individual blank information.
     */
    public final void validateIndividuals() {
        // Scans only when the row count equals hhSize16Plus; the loop stops at the first row that
        // lacks a first name, gender or parsed date of birth.
        if (hhSize16Plus == individuals.size()) {
            if (individuals != null && individuals.size() > 0) {
                for (IndividualsModel individual : individuals) {
                    if (StringUtils
                            .isEmpty(individual.getFirstname()) || individual.getGender() == 0 || individual.dob == null) {
                        break;
                    }
                }
            }
        }
    }
}
