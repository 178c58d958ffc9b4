/*
 * Shows one expandable form per child of a household, lets the user edit first name, gender and
 * year and month of birth, then saves the children into the household and moves on.
 * onFragmentViewCreated reads the household from the arguments and collects its stored children.
 * It pads the list with blank models up to the expected count and inflates one row per child. Each
 * row's listeners edit the same IndividualsModel objects held in children, which are also attached
 * to householdRequest. updateContinueState keeps the continue button in step with those edits, and
 * onContinueClicked checks removal counts, each child's validity and duplicates before it merges
 * the children into household and posts the next event.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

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

import androidx.core.content.ContextCompat;

import app.auth.ArrowToggleListener;
import app.auth.ChildDetailsPresenter;
import app.auth.ChildDetailsView;
import app.auth.ChildDobTextWatcher;
import dialog.DialogButtonListener;
import androidx.appcompat.app.AlertDialog;
import app.demographic.dialog.GenderOptionsAdapter;
import app.demographic.gender.FormTextWatcher;
import app.demographic.gender.ProfileOptionClickListener;
import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.model.GenderValuesModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModelRequest;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.feature.main.setting.SettingCheckedListener;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import events.ChildrenCompleteEvent;
import events.HouseholdAddressEvent;
import events.HouseholdMemberEvent;
import bundle.BundleBuilder;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateHouseholdChildDetailsFragment extends BaseFragment implements ChildDetailsView {

	public static final int initialCount = 0;

	/**
	 * Bundle key under which the HouseholdModel parcelable is read in onFragmentViewCreated.
	 */
	private static final String ARG_HOUSEHOLD_MODEL = "com.shoppix.household";

	@BindView(R.id.tvIndicator)
	TextView tvIndicator;

	@BindView(R.id.pbSteps)
	ProgressBar pbSteps;

	@BindView(R.id.root)
	LinearLayout root;

	@BindView(R.id.btnContinue)
	Button btnContinue;

	public HouseholdModel household;

	/**
	 * Number of child rows the screen expects. At view creation it is hhSizeUnder16, or
	 * StringUtils.countChildren when that is 0. Each run of updateContinueState then sets it to
	 * the larger of the two.
	 */
	public int expectedChildCount;

	/**
	 * Child models shown on screen; the row added at index i of root edits children.get(i), which
	 * onContinueClicked relies on when it maps a failing child back to its row.
	 */
	public ArrayList<IndividualsModel> children;

	public String[] genderOptions;

	public AlertDialog.Builder genderPicker;

	/**
	 * Request whose individuals are set to children at the end of onFragmentViewCreated;
	 * onContinueClicked validates those individuals and merges them into household.
	 */
	public HouseholdModelRequest householdRequest;

	public ArrayList<GenderValuesModel> genderValues = new ArrayList<>();

	/**
	 * Ids of children marked as having left the household, seeded from getLefthousehold at view
	 * creation. onContinueClicked compares their number with the surplus child count and clears
	 * them after a successful save.
	 */
	public final ArrayList<String> removedChildIds = new ArrayList<>();

	/**
	 * Enables continue only when the number of leading complete children (first name, non-zero
	 * gender and parsed dob) equals the expected count. The scan stops at the first incomplete
	 * child, so complete children after it are not counted. With three children where the second
	 * lacks a gender, finishedChildCount is 1 and the button stays disabled. With no children the
	 * method returns and leaves the button unchanged.
	 */
	public final void updateContinueState() {
		if (children == null || children.isEmpty()) {
			return;
		}

		int finishedChildCount = 0;
		for (IndividualsModel child : children) {
			if (StringUtils.isEmpty(child.getFirstname()) || child.getGender() == 0 || child.dob == null) {
				break;
			}
			finishedChildCount++;
		}

		HouseholdModel hh = household;

		// The expected count is the larger of the declared under-16 size and the children counted
		// in the household: hhSizeUnder16 of 2 with 3 counted children gives 3.
		int expectedChildCount = 0;
		if (hh != null) {
			int hhSizeUnder16 = hh.getHhSizeUnder16();
			int calculatedChildCount = StringUtils.countChildren(hh);
			expectedChildCount = (hhSizeUnder16 > calculatedChildCount) ? hhSizeUnder16 : calculatedChildCount;
		}
		this.expectedChildCount = expectedChildCount;
		btnContinue.setEnabled(finishedChildCount == expectedChildCount);
	}

	@Override
	public final int getFragmentViewId() {
		return R.layout.fragment_demographic_child_details;
	}

	@Override
	public final void onResume() {
		super.onResume();
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.app_title_household);
		showHomeAsUp();
		// Recomputes the button state from the current child models each time the screen resumes.
		updateContinueState();
	}

	@Override
	public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {

		// If the argument is missing, household is null and the count and request setup below are
		// skipped.
		household = (HouseholdModel) getArguments().getParcelable(ARG_HOUSEHOLD_MODEL);
		if (household != null) {

			expectedChildCount = household.getHhSizeUnder16();

			// Copies only the household type and the size counts into a fresh request; the
			// individuals are attached after the rows are built.
			HouseholdModelRequest householdRequest = null;
			if (household != null) {
				householdRequest = new HouseholdModelRequest();
				householdRequest.setHouseholdtype(household.getHouseholdtype());
				householdRequest.setHhSizeTotal(household.getHhSizeTotal());
				householdRequest.setHhSize16Plus(household.getHhSize16Plus());
				householdRequest.setHhSizeUnder16(household.getHhSizeUnder16());
				householdRequest.setHouseholdPets(household.getHouseholdPets());
			}

			this.householdRequest = householdRequest;

		}

		// Either branch sets the header to step 4 of 5 and the progress bar to 4 out of 5.
		if (!(StringUtils.getAdults(household).size() == 1)) {
			BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[] {4, 5}, 0,
					tvIndicator);
			pbSteps.setProgress(4);
			pbSteps.setMax(5);
		} else {
			BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[] {4, 5}, 0,
					tvIndicator);
			pbSteps.setProgress(4);
			pbSteps.setMax(5);
		}

		((ChildDetailsPresenter) getPresenter()).genderOptionsAdapter = new GenderOptionsAdapter(getResources(), 1);

		// Gender values come from the presenter's cached demographic data. They are used both to
		// build the child option list and to turn a stored gender id back into its display name.
		genderValues = ((ChildDetailsPresenter) getPresenter()).demographicRepository.getDemographicDataCache()
				.getYourdetails().getGender().getValues();

		children = new ArrayList<>();
		children.clear();

		// A declared under-16 size of 0 falls back to counting the children already in the
		// household.
		if (expectedChildCount == 0) {
			expectedChildCount = StringUtils.countChildren(household);
		}

		if (household.getIndividuals() != null && household.getIndividuals().size() > 0) {
			for (IndividualsModel c : household.getIndividuals()) {
				if (c.getIsChild()) {
					children.add(c);
				}
			}
		}

		// Adds blank models so there is one row per expected child: expected 3 with one stored
		// child adds two. If more children are stored than expected, the count is negative and
		// nothing is added, so every stored child still gets a row.
		final int individualsToAdd = expectedChildCount - children.size();
		for (int i = 0; i < individualsToAdd; i++) {
			IndividualsModel individualsModel = new IndividualsModel();
			children.add(individualsModel);
		}

		for (int i = 0; i < children.size(); i++) {
			ViewGroup content = root;
			IndividualsModel childModel = children.get(i);

			ArrayList<String> genders = new ArrayList<>();
			// Only gender values flagged as required for a child are offered. genderOptions and
			// genderPicker are rebuilt for every row, so after the loop they hold the last row's
			// values.
			for (int counter = 0; counter < genderValues.size(); counter++) {
				GenderValuesModel genderValueModel = genderValues.get(counter);
				if (genderValueModel.getRequiredForChild()) {
					genders.add(genderValueModel.getName());
				}
			}
			genderOptions = genders.toArray(new String[0]);

			genderPicker = new AlertDialog.Builder(getActivity());
			genderPicker.setTitle(R.string.individual_detail_gender_select_option);

			View itemView = LayoutInflater.from(root.getContext())
					.inflate(R.layout.fragment_demographic_individual_item, root, false);

			LinearLayout layoutHeader = itemView.findViewById(R.id.layoutHeader);
			LinearLayout layoutChild = itemView.findViewById(R.id.layoutChild);
			ImageView expandIcon = itemView.findViewById(R.id.ivExpandIcon);

			EditText firstName = itemView.findViewById(R.id.individual_detail_edit_text_firstname);
			EditText gender = itemView.findViewById(R.id.user_detail_label_gender_value);
			// The gender field cannot take focus, a cursor or long presses, so it acts as a
			// button; a tap goes to ProfileOptionClickListener together with this row's model.
			gender.setFocusable(false);
			gender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_dropdown_spain, 0);
			((EditText) gender).setFocusableInTouchMode(false);
			((EditText) gender).setLongClickable(false);
			((EditText) gender).setCursorVisible(false);

			layoutHeader.setOnClickListener(new ArrowToggleListener(layoutChild, expandIcon, 1));

			gender.setOnClickListener(new ProfileOptionClickListener(this, gender, childModel, 3));

			// Every row's model, padded blanks included, is flagged as a child.
			childModel.setIsChild(true);
			TextView firstNameLabel = itemView.findViewById(R.id.individual_detail_label_name);

			TextView genderLabel = itemView.findViewById(R.id.tvGenderLabel);

			TextView yearLabel = itemView.findViewById(R.id.tvYearOfBirthLabel);

			TextView monthLabel = itemView.findViewById(R.id.tvMonthOfBirthLabel);

			final EditText dobTextView = itemView.findViewById(R.id.individual_detail_text_dob);
			final TextView dobErrorView = itemView.findViewById(R.id.individual_detail_error_dob);

			EditText monthTextView = itemView.findViewById(R.id.individual_detail_text_month);

			TextView titleName = itemView.findViewById(R.id.titleName);

			final CheckBox removeCheckBox = (CheckBox) itemView.findViewById(R.id.removeAdultCB);

			// First-name input passes through the filterXSSAttack filter and is capped at 50
			// characters.
			firstName.setFilters(new InputFilter[] {
					filterXSSAttack,
					new InputFilter.LengthFilter(50)
			});

			StringUtils.markRequired(firstNameLabel);
			StringUtils.markRequired(genderLabel);
			StringUtils.markRequired(yearLabel);

			StringUtils.markRequired(monthLabel);

			if (!StringUtils.isEmpty(childModel.getFirstname())) {
				firstName.setText(childModel.getFirstname());
			}

			String selectedGenderString = null;

			// Maps the stored gender id to its display name. If no value matches, the field gets
			// null text and stays empty.
			int selectedGenderId = childModel.getGender();
			for (int j = 0; j < genderValues.size(); j++) {
				GenderValuesModel genderValueModel = genderValues.get(j);
				if (genderValueModel.getId() == selectedGenderId) {
					selectedGenderString = genderValueModel.getName();
				}
			}

			gender.setText(selectedGenderString);

			if (childModel.getDateofbirth() != null) {
				// The stored date string is split into year (index 0) and month (index 1) for the
				// two fields, and an empty split leaves both blank. dob is parsed here when it is
				// absent, so updateContinueState can count a child whose date came from storage.
				ArrayList<String> datesFromString = StringUtils.splitDateOfBirth(childModel.getDateofbirth());
				if (!datesFromString.isEmpty()) {
					dobTextView.setText((CharSequence) datesFromString.get(0));
					monthTextView.setText((CharSequence) datesFromString.get(1));

					dobTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorLightBlue));
					monthTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorLightBlue));
				}
				if (childModel.dob == null) {
					childModel.dob = StringUtils.parseDateOfBirth(childModel.getDateofbirth());
				}
			} else {
				dobTextView.setText("");
				dobTextView.setHint(getActivity().getResources().getString(R.string.individual_detail_hint_year));
				monthTextView.setText("");
				monthTextView.setHint(getActivity().getResources().getString(R.string.individual_detail_hint_month));
			}

			// Runs once per row, but children is already complete at this point, so every call
			// computes the result from all children.
			updateContinueState();

			// The remove checkbox appears only for children that already have a first name, so
			// padded blank rows hide it.
			if (childModel.getFirstname() != null) {
				removeCheckBox.setVisibility(View.VISIBLE);
			} else {
				removeCheckBox.setVisibility(View.GONE);
			}
			// A child already marked as having left the household starts checked and its id is
			// recorded, so continue can compare removals with the surplus count.
			if (childModel.getLefthousehold()) {
				removeCheckBox.setChecked(true);
				removedChildIds.add(childModel.getId());
			} else {
				removeCheckBox.setChecked(false);
				removedChildIds.remove(childModel.getId());
			}

			// The listeners are attached only after the initial text and checked state are set, so
			// the prefill does not trigger them.
			removeCheckBox.setOnCheckedChangeListener(new SettingCheckedListener(this, childModel, 2));

			// Rows are titled from 1: the first row reads the child label followed by 1.
			titleName
					.setText(String.valueOf(getResources().getText(R.string.individual_detail_child)) + " " + (i + 1));
			firstName.addTextChangedListener(new FormTextWatcher(3, childModel, firstName, this));

			dobTextView.addTextChangedListener(new ChildDobTextWatcher(this, dobTextView, monthTextView, dobErrorView, childModel, 0));

			monthTextView
					.addTextChangedListener(new ChildDobTextWatcher(this, dobTextView, monthTextView, dobErrorView, childModel, 1));
			// Inserting at index i keeps the row order in root the same as the order of children.
			content.addView(itemView, i);
		}

		// Creates a request holding only the household type if none was built above, then attaches
		// the on-screen children as its individuals.
		if (householdRequest == null) {
			householdRequest = new HouseholdModelRequest();
			householdRequest.setHouseholdtype(household.getHouseholdtype());
		}
		householdRequest.setIndividuals(children);
	}

	@OnClick(R.id.btnContinue)
	public void onContinueClicked() {

		// Counts the children currently stored in household, not the on-screen list, to compare
		// them with the declared under-16 size.
		int encounteredChildCount = 0;

		for (int i = 0; i < household.getIndividuals().size(); i++) {
			IndividualsModel individualsModel = household.getIndividuals().get(i);
			if (individualsModel.isChild) {
				encounteredChildCount++;
			}
		}
		// A positive difference means stored children exceed the declared count, and exactly that
		// many must be marked removed. With 5 stored and 3 declared the difference is 2, so
		// marking only one child shows the validation dialog with 2. Removals made while the
		// counts already match are rejected by the second branch.
		int childCountDiff = encounteredChildCount - household.getHhSizeUnder16();
		if (childCountDiff > 0 && childCountDiff != removedChildIds.size()) {
			showGenericMessageDialog(null,
					getResources().getString(R.string.survey_household_detail_validation_child, childCountDiff),
					getResources().getString(R.string.survey_household_ok_button),
					null, new DialogButtonListener());
		} else if (removedChildIds.size() > 0 && childCountDiff == 0) {
			showGenericMessageDialog(null,
					getResources().getString(R.string.survey_household_child_remove_count_validation,
							household.getHhSizeUnder16()),
					getResources().getString(R.string.survey_household_ok_button),
					null, new DialogButtonListener());
		} else {

			final ChildDetailsPresenter presenter = (ChildDetailsPresenter) getPresenter();
			final HouseholdModel household = this.household;
			final HouseholdModelRequest householdRequest = this.householdRequest;

			// isValid becomes true only after every child passes and no duplicate is found, so a
			// null or empty list leaves it false and nothing is saved.
			presenter.isValid = false;
			ArrayList<IndividualsModel> individuals = (ArrayList) householdRequest.getIndividuals();
			if (individuals != null && !individuals.isEmpty()) {

				for (IndividualsModel model : individuals) {

					// A child passes when presenter.isValidChild accepts it and its name is
					// non-empty. The first child that fails has its row highlighted and ends the
					// click.
					if (presenter.isValidChild(model) && !StringUtils.isEmpty(model.getName())) {
						continue;
					}

					final int idx = individuals.indexOf(model);
					StringUtils.isEmpty(model.getFirstname());
					boolean genderMissing = model.gender == 0;
					boolean dobMissing = model.dob == null;
					boolean childError = !presenter.isValidChild(model);

					// 0: first name, 1: gender, 2: missing date of birth, 3: child check failed
					int errorIndex = 0;
					// Later checks override earlier ones: a failed child check wins over a missing
					// date, which wins over a missing gender. First name is blamed only when none
					// of the others apply.
					if (genderMissing) {
						errorIndex = 1;
					}
					if (dobMissing) {
						errorIndex = 2;
					}
					if (childError) {
						errorIndex = 3;
					}

					// Walks every row in root. Only the row at the failing index gets error
					// backgrounds; every other row is reset to the default, which clears
					// highlights left from an earlier attempt.
					UpdateHouseholdChildDetailsFragment fragment = (UpdateHouseholdChildDetailsFragment) presenter.getView();
					for (int i = 0; i < fragment.root.getChildCount(); i++) {
						View individualRootView = fragment.root.getChildAt(i);

						EditText firstName = individualRootView.findViewById(R.id.individual_detail_edit_text_firstname);
						firstName.setBackgroundResource(i == idx && errorIndex == 0 ? R.drawable.edit_text_error_background : R.drawable.edit_text_default_background);

						EditText genderTextView = individualRootView.findViewById(R.id.user_detail_label_gender_value);
						genderTextView.setBackgroundResource(i == idx && errorIndex == 1 ? R.drawable.edit_text_error_background : R.drawable.edit_text_default_background);

						int dobBackgroundResource = i == idx && (errorIndex == 2 || errorIndex == 3)
								? R.drawable.edit_text_error_background
								: R.drawable.edit_text_default_background;

						EditText dobTextView = individualRootView.findViewById(R.id.individual_detail_text_dob);
						dobTextView.setBackgroundResource(dobBackgroundResource);

						EditText monthTextView = individualRootView.findViewById(R.id.individual_detail_text_month);
						monthTextView.setBackgroundResource(dobBackgroundResource);

						TextView dobErrorTextView = individualRootView.findViewById(R.id.individual_detail_error_dob);
						// The error text is set on every row but shown only on the failing one.
						// errorIndex 2 uses the missing-date message and 3 uses the child date
						// message.
						dobErrorTextView.setText(errorIndex == 2
								? R.string.individual_dob_error
								: R.string.household_individual_child_dob_error);
						dobErrorTextView.setVisibility(i == idx && (errorIndex == 2 || errorIndex == 3)
								? View.VISIBLE
								: View.GONE);
					}

					return;

				}

				// Checks pairs of complete children. Two children match when their trimmed names
				// are equal ignoring case and their dob values fall on the same local date, so
				// "Ana" and " ana " born on the same day collide. A child's inner scan stops at
				// the first other child that is incomplete. The outer loop keeps going after a
				// match, so the last matching first name is the one reported.
				String duplicateHouseHold = null;
				for (int i = 0; i < individuals.size(); i++) {

					IndividualsModel m1 = individuals.get(i);

					if (m1.getFirstname() != null && m1.getGender() != 0 && m1.dob != null) {

						for (int j = 0; j < individuals.size(); j++) {
							if (i != j) {

								IndividualsModel m2 = individuals.get(j);
								if (m2.getFirstname() != null && m2.gender != 0 && m2.dob != null) {

									String name1 = m1.getName().trim();
									String name2 = m2.getName().trim();
									if (name1.equalsIgnoreCase(name2) && m1.dob.toLocalDate().isEqual(m2.dob.toLocalDate())) {
										duplicateHouseHold = m1.getFirstname();
										break;
									}
								} else {
									break;
								}
							}
						}
					}
				}

				// A blank duplicate name is not reported, and validation passes.
				if (duplicateHouseHold != null && duplicateHouseHold.trim().length() > 0) {
					String message = presenter.getActivity().getString(
							R.string.error_refresh_profile_household_duplicate_house_hold, duplicateHouseHold);

					((ChildDetailsView) presenter.getView()).showGenericMessageDialog(null, message,
							presenter.genderOptionsAdapter.resources.getString(android.R.string.ok), null, null);
				} else {
					presenter.isValid = true;
				}
			}

			// Merge step: each request individual replaces the stored child whose id equals its
			// id, otherwise it is appended. Padded blank children are therefore appended.
			if (presenter.isValid && household != null) {
				// Removal ids are cleared only once validation has passed.
				removedChildIds.clear();
				List<IndividualsModel> householdModelIndividuals = household.getIndividuals();
				List<IndividualsModel> newIndividuals = householdRequest.getIndividuals();

				for (IndividualsModel newIndividual : newIndividuals) {
					// Matching scans only stored children. If several share the id, the index of
					// the last one is replaced.
					int oldIndex = -1;
					for (IndividualsModel oldIndividual : householdModelIndividuals) {
						if (oldIndividual.getIsChild()) {
							if (newIndividual.getId() != null && newIndividual.getId().equals(oldIndividual.getId())) {
								oldIndex = householdModelIndividuals.indexOf(oldIndividual);
							}
						}
					}
					if (oldIndex != -1) {
						householdModelIndividuals.set(oldIndex, newIndividual);
					} else {
						householdModelIndividuals.add(newIndividual);
					}
				}
				household.setIndividuals(householdModelIndividuals);

				ArrayList<IndividualsModel> encounteredIndividuals = (ArrayList) household.getIndividuals();

				// With exactly one adult, that adult is made main shopper and chief income earner
				// and a ChildrenCompleteEvent is posted. Otherwise a HouseholdMemberEvent with 100
				// is posted.
				ArrayList<IndividualsModel> adults = StringUtils.getAdults(household);
				if (adults.size() == 1) {
					IndividualsModel adult = adults.get(0);
					adult.setIsmainshopper(true);
					adult.setIschiefincomeearner(true);
					encounteredIndividuals.set(encounteredIndividuals.indexOf(adult), adult);
					household.setIndividuals(encounteredIndividuals);
					presenter.hasSingleAdult = true;
				} else {
					presenter.hasSingleAdult = false;
				}

				if (presenter.hasSingleAdult) {
					presenter.getEventBus().post(new ChildrenCompleteEvent(household));
				} else {
					presenter.getEventBus().post(new HouseholdMemberEvent(household, 100));
				}
			}
		}
	}

	@OnClick(R.id.btnBack)
	public void onBackClicked() {
		// Posts a HouseholdAddressEvent with the current household; no validation or merge runs.
		getEventBus().post(new HouseholdAddressEvent(household));
	}

	@OnClick(R.id.ivInfo)
	public void onInfoClicked() {
		// Shows the household tooltip text with a single button and no listener.
		showGenericMessageDialog(null,
				getString(R.string.individual_detail_household_tool_tip),
				getString(R.string.date_picker_ok_button), null, null);
	}

    /**
     * Called by the date of birth watchers after each check; refreshes the continue state.
     */
    public final void onDobChanged() {
        updateContinueState();
    }
}
