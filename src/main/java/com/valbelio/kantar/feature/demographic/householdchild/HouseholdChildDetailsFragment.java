/*
 * Shows one collapsible form row per child of the household passed in the fragment arguments,
 * where the user enters first name, gender and birth year and month, then sends the household on
 * as a HouseholdSaveEvent. onFragmentViewCreated copies the household-level fields into
 * householdRequest and gathers the existing child individuals. It pads that list with blank
 * individuals up to the expected count and inflates a row for each, handing every row's
 * IndividualsModel to its listeners and watchers. updateContinueButton enables Continue only when
 * a leading run of complete children equals the expected count. onContinueClicked checks the
 * surplus of children against those marked as left, then validates every row and looks for
 * duplicates. It then merges the rows into the household and posts an event whose arguments depend
 * on whether there is exactly one adult.
 */
package com.valbelio.kantar.feature.demographic.householdchild;

import androidx.appcompat.app.AlertDialog;
import app.demographic.dialog.GenderOptionsAdapter;
import app.demographic.gender.FormTextWatcher;
import app.demographic.gender.ProfileOptionClickListener;
import app.auth.ArrowToggleListener;
import dialog.DialogButtonListener;
import com.valbelio.kantar.feature.main.setting.SettingCheckedListener;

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
import childdetails.ChildDetailsView;
import app.householdchild.HouseholdChildDetailsPresenter;

import util.StringUtils;

import androidx.core.content.ContextCompat;

/**
 * Implements ChildDetailsView so the presenter and the listeners built here can call back into it;
 * the IndividualsModel objects in children are handed to those helpers and are the ones read again
 * by updateContinueButton and onContinueClicked.
 */
public class HouseholdChildDetailsFragment extends BaseFragment implements ChildDetailsView {

    public static final int INITIAL_COUNT = 0;
    @BindView(R.id.tvIndicator)
    TextView tvIndicator;
    @BindView(R.id.pbSteps)
    ProgressBar pbSteps;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    /**
     * Child rows in display order; the same list is passed to householdRequest.setIndividuals, and
     * each row view is added to root at its list index, so list position and row position line up
     * during validation.
     */
    public ArrayList<IndividualsModel> children;
    /**
     * Rebuilt for every row in onFragmentViewCreated, so after the loop only the last row's values
     * remain here.
     */
    public String[] genderOptions;
    public AlertDialog.Builder genderDialog;
    public HouseholdModel household;
    public HouseholdModelRequest householdRequest;
    public ArrayList<GenderValuesModel> genderValues = new ArrayList<GenderValuesModel>();
    /**
     * Ids of children already flagged as left when the rows were built; onContinueClicked compares
     * its size with the surplus of children over the declared under-16 size.
     */
    public final ArrayList<String> leftHouseholdIds = new ArrayList<>();
    /**
     * Number of child rows to show: the declared under-16 size, or the counted children when that
     * size is zero; updateContinueButton recomputes it.
     */
    public int expectedChildCount;

    /**
     * Counts from the start of the list and stops at the first child missing a first name, gender
     * or parsed dob. With three children where the second has no gender, the count is 1 and
     * Continue stays disabled even if the third is complete. A null or empty list leaves the
     * button in whatever state it already had.
     */
    public void updateContinueButton() {
        boolean enabled = false;

        if (children != null && !children.isEmpty()) {

            int filledChildCount = 0;
            for (IndividualsModel child : children) {
                if (StringUtils.isEmpty(child.getFirstname()) || (child.getGender()==0)
                        || child.dob == null) {
                    break;
                }
                filledChildCount++;
            }
            // The expected child count is the larger of the declared under-16 size and the counted children.
            int childCount;
            if (household != null) {
                childCount = household.getHhSizeUnder16();
                int countedChildren = StringUtils.countChildren(household);
                if (childCount <= countedChildren) {
                    childCount = countedChildren;
                }
            } else {
                childCount = 0;
            }
            // Stored on every call; for example, an under-16 size of 2 with 3 counted children
            // gives 3.
            expectedChildCount = childCount;
            // Only an exact match enables the button; for example, an expected 2 with the first
            // two children complete gives 2 == 2.
            if (childCount == filledChildCount) {
                enabled = true;
            }
            btnContinue.setEnabled(enabled);

        }
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_demographic_child_details;
    }

    /**
     * Posts the household field itself; blank children added in onFragmentViewCreated are not in
     * its list, although existing children are the same objects the rows edit.
     */
    @OnClick(R.id.btnBack)
    public void onBackClicked() {
        getEventBus().post(new HouseholdSaveEvent(household, 400,
                0));
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClicked() {

        // Surplus is the number of individuals flagged isChild minus the declared under-16 size;
        // for example, 4 such individuals with a size of 2 gives 2.
        int count = 0;

        for (int i = 0; i < household.getIndividuals().size(); i++) {
            if (household.getIndividuals().get(i).isChild) {
                ++count;
            }
        }
        count = count - household.getHhSizeUnder16();
        // A positive surplus must equal the number of children marked as left; a surplus of 2 with
        // one mark shows the validation message filled with 2.
        if (count > 0 && count != leftHouseholdIds.size()) {
            showGenericMessageDialog(
                    null,
                    getResources().getString(
                            R.string.survey_household_detail_validation_child,
                            count),

                    getResources().getString(
                            R.string.survey_household_ok_button), null,
                    new DialogButtonListener()
            );
        } else if (leftHouseholdIds.size() > 0 && count == 0) {
            // Marks with no surplus are rejected; a negative surplus with marks, or a surplus
            // equal to the marks, falls through to validation.
            showGenericMessageDialog(
                    null,
                    getResources().getString(
                            R.string.survey_household_child_remove_count_validation,
                            household.getHhSizeUnder16()),

                    getResources().getString(
                            R.string.survey_household_ok_button), null,
                    new DialogButtonListener()
            );
        } else {
            // Validates householdRequest's individuals, which is the row list; presenter.isValid
            // starts false and only the duplicate check can set it true.
            HouseholdChildDetailsPresenter presenter = (HouseholdChildDetailsPresenter)getPresenter();
            HouseholdModel currentHousehold = household;
            HouseholdModelRequest request = householdRequest;
            presenter.isValid = false;
            ArrayList<IndividualsModel> individuals = (ArrayList<IndividualsModel>) request.getIndividuals();
            // The label lets the first failing row skip both the rest of the row loop and the
            // duplicate check with a single break.
            validation:
            {
                if (individuals != null && !individuals.isEmpty()) {
                    for (IndividualsModel individual : individuals) {
                        // A row passes when presenter.isValidChildAge accepts it and getName is
                        // not empty; only the first failing row gets highlighted.
                        if (presenter.isValidChildAge(individual) && !StringUtils.isEmpty(individual.getName())) {
                            continue;
                        }
                        // The index is compared with root's child positions below, which follow
                        // the same order as this list.
                        int invalidIndex = individuals.indexOf(individual);
                        StringUtils.isEmpty(individual.getFirstname());
                        // Error type: 0 first name, 1 gender, 2 missing date of birth, 3 invalid child age
                        int errorType;
                        // Later checks overwrite earlier ones, so an age failure beats a missing
                        // dob, which beats a missing gender; type 0 remains only when gender and
                        // dob are set and the age is valid.
                        if (individual.gender == 0) {
                            errorType = 1;
                        } else {
                            errorType = 0;
                        }
                        if (individual.dob == null) {
                            errorType = 2;
                        }
                        if (!presenter.isValidChildAge(individual)) {
                            errorType = 3;
                        }
                        HouseholdChildDetailsFragment fragmentView = (HouseholdChildDetailsFragment) presenter.getView();
                        // Every row is repainted, which clears any earlier error backgrounds; only
                        // the row at invalidIndex gets the error background on the field for its
                        // errorType.
                        for (int i = 0; i < fragmentView.root.getChildCount(); i++) {
                            View childView = fragmentView.root.getChildAt(i);
                            ((EditText) childView.findViewById(R.id.individual_detail_edit_text_firstname))
                                    .setBackgroundResource(i == invalidIndex && errorType == 0
                                            ? R.drawable.edit_text_error_background : R.drawable.edit_text_default_background);
                            ((EditText) childView.findViewById(R.id.user_detail_label_gender_value))
                                    .setBackgroundResource(i == invalidIndex && errorType == 1
                                            ? R.drawable.edit_text_error_background : R.drawable.edit_text_default_background);
                            // Year and month share one background because either field feeds the
                            // date of birth.
                            int dobBackground;
                            if (i == invalidIndex && (errorType == 2 || errorType == 3)) {
                                dobBackground = R.drawable.edit_text_error_background;
                            } else {
                                dobBackground = R.drawable.edit_text_default_background;
                            }
                            ((EditText) childView.findViewById(R.id.individual_detail_text_dob))
                                    .setBackgroundResource(dobBackground);
                            ((EditText) childView.findViewById(R.id.individual_detail_text_month))
                                    .setBackgroundResource(dobBackground);
                            TextView dobErrorView = (TextView) childView.findViewById(R.id.individual_detail_error_dob);
                            // A missing dob shows the generic dob text and any other case shows
                            // the child-age text; the text is set on every row but made visible
                            // only on the invalid row for types 2 and 3.
                            dobErrorView.setText(errorType == 2 ? R.string.individual_dob_error
                                    : R.string.household_individual_child_dob_error);
                            dobErrorView.setVisibility(i == invalidIndex && (errorType == 2 || errorType == 3)
                                    ? View.VISIBLE : View.GONE);
                        }
                        // Leaves presenter.isValid false, so nothing is merged or posted.
                        break validation;
                    }
                    // Look for two children with the same name and date of birth.
                    String duplicateName = null;
                    // Only rows with a first name, gender and dob are compared; the inner loop
                    // stops at the first other row missing any of these, so later rows are not
                    // compared with row i.
                    for (int i = 0; i < individuals.size(); i++) {
                        IndividualsModel individual = individuals.get(i);
                        if (individual.getFirstname() != null && individual.getGender() != 0 && individual.dob != null) {
                            for (int j = 0; j < individuals.size(); j++) {
                                if (i != j) {
                                    IndividualsModel other = individuals.get(j);
                                    if (other.getFirstname() == null || other.gender == 0 || other.dob == null) {
                                        break;
                                    }
                                    // Names match after trimming and ignoring case, and dates
                                    // match by LocalDate, so " A" and "a" with the same birth date
                                    // count; a later matching row overwrites duplicateName.
                                    if (individual.getName().trim().equalsIgnoreCase(other.getName().trim())
                                            && individual.dob.toLocalDate().isEqual(other.dob.toLocalDate())) {
                                        duplicateName = individual.getFirstname();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // A blank first name counts as no duplicate, so validation passes.
                    if (duplicateName != null && duplicateName.trim().length() > 0) {
                        // The message is shown through the presenter's view and leaves isValid
                        // false.
                        String message = presenter.getActivity()
                                .getString(R.string.error_refresh_profile_household_duplicate_house_hold, duplicateName);
                        ((ChildDetailsView) presenter.getView())
                                .showGenericMessageDialog(null, message,
                                        presenter.resourceHelper.resources.getString(android.R.string.ok),
                                        null, null);
                    } else {
                        presenter.isValid = true;
                    }
                }
            }
            if (presenter.isValid && currentHousehold != null) {
                // Marked ids are dropped once the rows pass validation. They are rebuilt only when
                // the view is created again.
                leftHouseholdIds.clear();
                List<IndividualsModel> householdIndividuals = currentHousehold.getIndividuals();
                // Each request child replaces the household individual flagged as a child whose id
                // equals its own, or is appended when none matches, which is how the padded blank
                // rows enter the household.
                for (IndividualsModel child : request.getIndividuals()) {
                    int existingIndex = -1;
                    for (IndividualsModel existing : householdIndividuals) {
                        // An existing child matches when its id equals the new child's id, and
                        // the last match wins. Children with no match are appended.
                        if (existing.getIsChild() && existing.getId().equals(child.getId())) {
                            existingIndex = householdIndividuals.indexOf(existing);
                        }
                    }
                    if (existingIndex != -1) {
                        // Replacing in place keeps the position of existing children in the
                        // household list.
                        householdIndividuals.set(existingIndex, child);
                        continue;
                    }
                    householdIndividuals.add(child);
                }
                // Individuals are set back after the in-place edits to the list getIndividuals
                // returned.
                currentHousehold.setIndividuals(householdIndividuals);
                ArrayList<IndividualsModel> allIndividuals = (ArrayList<IndividualsModel>) currentHousehold.getIndividuals();
                // Adults are counted after the merge, so children added above do not change the
                // result.
                ArrayList adults = StringUtils.getAdults(currentHousehold);
                if (adults.size() == 1) {
                    // A single adult is both main shopper and chief income earner.
                    presenter.hasSingleAdult = true;
                    IndividualsModel adult = (IndividualsModel) adults.get(0);
                    adult.setIsmainshopper(true);
                    adult.setIschiefincomeearner(true);
                    // Writes the updated adult back at the index indexOf reports for it.
                    allIndividuals.set(allIndividuals.indexOf(adult), adult);
                    currentHousehold.setIndividuals(allIndividuals);
                } else {
                    presenter.hasSingleAdult = false;
                }
                // The single-adult case posts an event with different numbers; the household
                // passed is the same either way.
                if (presenter.hasSingleAdult) {
                    presenter.getEventBus().post(new HouseholdSaveEvent(currentHousehold, 1000, 500));
                } else {
                    presenter.getEventBus().post(new HouseholdSaveEvent(currentHousehold, 600, 0));
                }
            }
        }
    }

    /**
     * The order of steps matters: householdRequest and expectedChildCount are set before the list
     * is padded, and each row is added to root at its list index, which the highlighting in
     * onContinueClicked relies on.
     */
    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {

        household = getArguments().getParcelable("com.shoppix.household");

        if (household != null) {
            expectedChildCount = household.getHhSizeUnder16();
            // Copies only household-level fields; the individuals are set at the end, once the row
            // list is complete.
            householdRequest = household != null ? new HouseholdModelRequest() : null;
            if (householdRequest != null) {
                householdRequest.setHouseholdtype(household.getHouseholdtype());
                householdRequest.setHhSizeTotal(household.getHhSizeTotal());
                householdRequest.setHhSize16Plus(household.getHhSize16Plus());
                householdRequest.setHhSizeUnder16(household.getHhSizeUnder16());
                householdRequest.setHouseholdPets(household.getHouseholdPets());
            }
        }

        // One adult gives a step header of 5 of 6 and a bar maximum of 6; otherwise the header
        // reads 5 of 8 and the bar keeps its existing maximum.
        if (StringUtils.getAdults(household).size() == 1) {
            BundleBuilder.setFormattedText(getResources(),R.string.steps_header_text,new Object[]{5,6},0,tvIndicator);
            pbSteps.setProgress(5);
            pbSteps.setMax(6);
        } else {
            BundleBuilder.setFormattedText(getResources(),R.string.steps_header_text,new Object[]{5,8},0,tvIndicator);
            pbSteps.setProgress(5);
        }

        ((HouseholdChildDetailsPresenter)getPresenter()).resourceHelper =
                new GenderOptionsAdapter(getResources(), 1);
        // Gender choices come from the presenter's cached demographic data.
        genderValues = ((HouseholdChildDetailsPresenter)getPresenter()).dataManager.getDemographicDataCache().getYourdetails().getGender().getValues();
        children = new ArrayList<>();
        children.clear();

        // When the declared under-16 size is zero, the counted children decide how many rows
        // appear.
        if (expectedChildCount == 0) {
            expectedChildCount = StringUtils.countChildren(household);
        }

        if (household.getIndividuals() != null && household.getIndividuals().size() > 0) {
            for (IndividualsModel ind : household.getIndividuals()) {
                if (ind.getIsChild()) {
                    children.add(ind);
                }
            }

        }

        // Blank individuals pad the list, so an expected 3 with 1 existing child adds 2; when
        // existing children outnumber the expected count, count is negative, nothing is added and
        // every existing child still gets a row.
        int count = expectedChildCount - children.size();
        for (int i = 0; i < count; i++) {
            IndividualsModel ind = new IndividualsModel();
            children.add(ind);
        }

        for (int i = 0; i < children.size(); i++) {
            ViewGroup parent = root;
            final IndividualsModel individual = children.get(i);
            // Get gender.
            ArrayList<String> valuesInIdOrder = new ArrayList<String>();
            // Only gender values flagged as required for children are offered, kept in list order.
            for (int j = 0; j < genderValues.size(); j++) {
                GenderValuesModel genderVal = genderValues.get(j);

                if (genderVal.getRequiredForChild())
                    valuesInIdOrder.add(genderVal.getName());
            }
            genderOptions = valuesInIdOrder
                    .toArray(new String[valuesInIdOrder.size()]);

            genderDialog = new AlertDialog.Builder(getActivity());
            genderDialog.setTitle(R.string.individual_detail_gender_select_option);

            // Inflated with attachToRoot false because the view is added to root at index i at the
            // end of the loop.
            View itemView = LayoutInflater.from(root.getContext())
                    .inflate(R.layout.fragment_demographic_individual_item,
                            root, false);

            //Collapsible view items
            LinearLayout layoutHeader = (LinearLayout) itemView.findViewById(R.id.layoutHeader);
            LinearLayout layoutChild = (LinearLayout) itemView.findViewById(R.id.layoutChild);
            ImageView ivExpandIcon = (ImageView) itemView.findViewById(R.id.ivExpandIcon);
            final EditText firstName = (EditText) itemView
                    .findViewById(R.id.individual_detail_edit_text_firstname);
            final EditText gender = (EditText) itemView
                    .findViewById(R.id.user_detail_label_gender_value);
            // The gender field works as a picker: it cannot take focus, a cursor or a long press,
            // shows a dropdown arrow, and taps go to ProfileOptionClickListener.
            gender.setFocusable(false);
            gender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_dropdown_spain, 0);
            gender.setFocusableInTouchMode(false);
            gender.setLongClickable(false);
            gender.setCursorVisible(false);

            // Tapping the header expands or collapses the row's body and its arrow icon.
            layoutHeader.setOnClickListener(new ArrowToggleListener(layoutChild,ivExpandIcon,3));

            gender.setOnClickListener(new ProfileOptionClickListener(this, gender, individual, 5));

            //individual_detail_data
            individual.setIsChild(true);
            TextView fLabel = (TextView) itemView.findViewById(R.id.individual_detail_label_name);
            TextView genderLabel = (TextView) itemView
                    .findViewById(R.id.tvGenderLabel);
            TextView yearOfBirthLabel = (TextView) itemView
                    .findViewById(R.id.tvYearOfBirthLabel);
            TextView monthOfBirthLabel = (TextView) itemView
                    .findViewById(R.id.tvMonthOfBirthLabel);
            EditText dobDay = (EditText) itemView
                    .findViewById(R.id.individual_detail_text_dob);
            TextView dobError = (TextView) itemView
                    .findViewById(R.id.individual_detail_error_dob);
            EditText dobMonth = (EditText) itemView
                    .findViewById(R.id.individual_detail_text_month);
            TextView titleName = (TextView) itemView
                    .findViewById(R.id.titleName);
            final CheckBox removeAdultCB = (CheckBox) itemView.findViewById(R.id.removeAdultCB);

            // Name input goes through filterXSSAttack and is capped at 50 characters.
            firstName.setFilters(new InputFilter[]{filterXSSAttack, new InputFilter.LengthFilter(50)});
            StringUtils.markRequired(fLabel);
            StringUtils.markRequired(genderLabel);
            StringUtils.markRequired(yearOfBirthLabel);
            StringUtils.markRequired(monthOfBirthLabel);
            if (!StringUtils.isEmpty(individual.getFirstname())) {
                firstName.setText(individual.getFirstname());
            }

            int genderId = individual.getGender();
            String genderName = null;
            // Maps the stored gender id to its name over all gender values, not only child ones;
            // the last match wins and an unknown id leaves the text null.
            for (int j = 0; j < genderValues.size(); j++) {
                GenderValuesModel genderVal = genderValues.get(j);
                if (genderVal.getId() == genderId) {
                    genderName = genderVal.getName();
                }
            }
            gender.setText(genderName);
            // A stored date string fills year and month, and dob is parsed from it when missing,
            // so updateContinueButton counts the row as dated.
            if (individual.getDateofbirth() != null) {
                ArrayList<String> dateArr = StringUtils
                        .splitDateOfBirth(individual.getDateofbirth());
                // The split result is read at indexes 0 and 1, so a non-empty result must hold
                // both parts.
                if (!dateArr.isEmpty()) {
                    dobDay.setText(dateArr.get(0));
                    dobMonth.setText(dateArr.get(1));
                    dobDay.setTextColor(ContextCompat.getColor(getActivity(),
                            R.color.textColorLightBlue));
                    dobMonth.setTextColor(ContextCompat.getColor(getActivity(),
                            R.color.textColorLightBlue));
                }
                if (individual.dob == null) {
                    individual.dob = StringUtils
                            .parseDateOfBirth(individual.getDateofbirth());
                }
            } else {
                dobDay.setText("");
                dobDay.setHint(getActivity().getResources().getString(R.string.individual_detail_hint_year));
                dobMonth.setText("");
                dobMonth.setHint(getActivity().getResources().getString(R.string.individual_detail_hint_month));
            }

            // children already holds every row at this point, so the button reflects rows not yet
            // bound; onResume runs it again.
            updateContinueButton();

            // The remove checkbox appears only for rows that already had a first name when they
            // were built.
            if (individual.getFirstname() != null) {
                removeAdultCB.setVisibility(View.VISIBLE);
            } else {
                removeAdultCB.setVisibility(View.GONE);
            }
            // Rows flagged as left are recorded by id; remove on an id that is not in the list
            // changes nothing.
            if (individual.getLefthousehold()) {
                removeAdultCB.setChecked(true);
                leftHouseholdIds.add(individual.getId());
            } else {
                removeAdultCB.setChecked(false);
                leftHouseholdIds.remove(individual.getId());
            }
            // Attached after setChecked, so setting the initial state does not fire
            // SettingCheckedListener.
            removeAdultCB.setOnCheckedChangeListener(
                    new SettingCheckedListener(this, individual, 4));

            // Rows are titled by their 1-based position.
            titleName.setText(getResources().getText(R.string.individual_detail_child) + " " + (i + 1));

            // Watchers are added after the initial setText calls, so filling in saved values does
            // not fire them; each watcher receives this row's individual.
            firstName.addTextChangedListener(new FormTextWatcher(5, individual,
                    firstName, this));
            dobDay.addTextChangedListener(new DobTextWatcher(this, dobDay,
                    dobMonth, dobError, individual, 0));

            dobMonth.addTextChangedListener(new DobTextWatcher(this, dobDay,
                    dobMonth, dobError, individual, 1));
            parent.addView(itemView, i);
        }

        if (householdRequest == null) {
            householdRequest = new HouseholdModelRequest();
            householdRequest.setHouseholdtype(household.getHouseholdtype());
        }

        // The request's individuals are the row list, which onContinueClicked validates and merges
        // into the household.
        householdRequest.setIndividuals(children);
    }

    @OnClick(R.id.ivInfo)
    public void onInfoClicked() {
        // Shows the household tooltip text in a one-button dialog.
        showGenericMessageDialog(
                null,
                getString(R.string.individual_detail_household_tool_tip),
                getString(R.string.date_picker_ok_button), null,
                null
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        setHasOptionsMenu(false);
        getActivity().setTitle(R.string.app_title_household);
        hideHomeAsUp();
        updateContinueButton();
    }

}
