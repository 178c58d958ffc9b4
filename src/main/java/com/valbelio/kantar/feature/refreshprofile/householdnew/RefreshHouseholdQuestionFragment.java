/*
 * Drives the household step of a profile refresh: two yes/no radio questions decide which sections
 * show, and their answers plus a list of editable member rows are checked and sent on. Radio
 * changes go through onCheckedChanged, which reveals either a member-count spinner (when the
 * profile has one active member) or rows that populateIndividuals builds from the presenter's
 * profile. The individuals list and the children of root share one index order, and each row's
 * listeners edit its model in place. Pressing next runs upDateHousehold, which validates, checks
 * for duplicates and main-role removals, then posts a save event or first asks to confirm
 * removals.
 */
package com.valbelio.kantar.feature.refreshprofile.householdnew;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;

import app.refreshprofile.demographic.AddressSearchListener;
import app.ui.CheckedChangeListener;
import confirm.RemoveIndividualsListener;
import events.IndividualDeleteEvent;
import events.IndividualSaveEvent;
import app.demographic.dialog.GenderOptionsAdapter;
import app.core.MultiTypeHolder;
import app.refreshprofile.DateOfBirthClickListener;
import app.refreshprofile.GenderRadioListener;
import app.refreshprofile.MainRoleCheckListener;
import app.refreshprofile.RefreshHouseholdView;
import app.refreshprofile.RefreshProfilePresenter;
import app.common.util.ViewUtils;
import app.demographic.ProfileView;
import events.ProfileRefreshedEvent;
import util.StringUtils;
import watcher.NameTextWatcher;

import org.joda.time.DateTime;

/**
 * Serves as the listener for both household radio groups and as the view the refresh presenter
 * drives. Most methods read and write the profile held on that presenter, so the profile must be
 * set before any of them run.
 */
public class RefreshHouseholdQuestionFragment extends BaseFragment implements RefreshHouseholdView, android.widget.RadioGroup.OnCheckedChangeListener,
			ProfileView, AddressSearchListener  {
	
	/**
	 * root holds one inflated row per entry of individuals, in the same order. The radio pairs are
	 * the two household questions, and the LinearLayouts are the sections those answers reveal.
	 */
	@BindView(R.id.root)LinearLayout root;	
	@BindView(R.id.demographic_radio_question_1_group)RadioGroup radioQuestion1;
	@BindView(R.id.demographic_radio_question_2_group)RadioGroup radioQuestion2;
	@BindView(R.id.demographic_radio_question_1_yes)RadioButton radioQuestion1Yes;
	@BindView(R.id.demographic_radio_question_1_no)RadioButton radioQuestion1No;
	@BindView(R.id.demographic_radio_question_2_yes)RadioButton radioQuestion2Yes;
	@BindView(R.id.demographic_radio_question_2_no)RadioButton radioQuestion2No;
	@BindView(R.id.household_number_of_family_members)TextView householdFamilyMembers;
	@BindView(R.id.household_number_of_other_members)TextView householdOtherMembers;
	@BindView(R.id.household_count) Spinner householdCount;
	@BindView(R.id.demographic_question_2)LinearLayout demographicQuestion2;
	@BindView(R.id.demographic_question_3)LinearLayout demographicQuestion3;
	@BindView(R.id.demographic_question_3_question)LinearLayout demographicQuestion3Question;	
	@BindView(R.id.layout_individuals)View mIndividualLayout;
	@BindView(R.id.household_next)Button householdNext;
		
	/**
	 * Used both as the spinner index of the blank first option and as the member count passed to
	 * populateIndividuals, where it adds no blank rows.
	 */
	public static final int DEFAULT_COUNT = 0;
	/**
	 * Rebuilt on every showMemberCountSection call that shows the spinner, so it backs whichever
	 * adapter was set last.
	 */
	public final ArrayList<String> householdCountOptions = new ArrayList<>();
	/**
	 * Replaced wholesale by populateIndividuals and appended to by addChildToRoot. Row listeners
	 * hold references to these models and change them directly, and upDateHousehold later reads
	 * those changes.
	 */
	public ArrayList<IndividualDetailModel> individuals = new ArrayList<>();

	@Override
	public final int getFragmentViewId() {
		return R.layout.fragment_refresh_demographic_question;
	}

	@Override
	public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
		// Resets both questions and hides the dependent sections before the listeners are
		// attached, so this reset does not run onCheckedChanged.
		radioQuestion1.clearCheck();
		radioQuestion1Yes.setChecked(false);
		radioQuestion1No.setChecked(false);
		radioQuestion2.clearCheck();
		demographicQuestion2.setVisibility(View.GONE);
		hideHouseholdSections();
		radioQuestion1.setOnCheckedChangeListener(this);
		radioQuestion2.setOnCheckedChangeListener(this);

		// getArguments must be non-null and carry the profile under this key. The presenter keeps
		// the profile, and later methods read it from there.
		Profile profile = (Profile) getArguments().getParcelable("com.shoppix.profile");

		RefreshProfilePresenter presenter = (RefreshProfilePresenter) getPresenter();
		GenderOptionsAdapter resourceProvider = new GenderOptionsAdapter(getResources(), 1);
		Log.e("initialize", "initialize");
		presenter.profile = profile;
		presenter.resourceProvider = resourceProvider;
	}

	@Override
	public final void onResume() {
		// On every resume this retitles the activity, hides its toolbar text, shows the up arrow
		// and posts a ProfileRefreshedEvent on the event bus.
		super.onResume();
		getActivity().setTitle(R.string.app_title_household);
		getActivity().findViewById(R.id.demographic_toolbar_text).setVisibility(View.GONE);
		showHomeAsUp();				  
		getEventBus().post(new ProfileRefreshedEvent());
	}

	@OnClick(R.id.add_individual_refresh_profile)
	public void addChildToRoot() {
		// The new blank model goes last in the list, and its row is inserted at that same index in
		// root. This keeps the two aligned, which the error highlighting in upDateHousehold
		// depends on.
		individuals.add(new IndividualDetailModel());
		root.addView(createIndividualView(individuals.get(individuals.size()-1),individuals.size()-1),individuals.size()-1);
	}

	@OnClick(R.id.household_next)
	public void upDateHousehold() {
		String duplicateName = null;
		int removeCount = 0;
		// When both answers are no and more than one member is active, the user must confirm
		// removing the others in a dialog. With one member or none, an IndividualDeleteEvent is
		// posted straight away.
		if(radioQuestion1No.isChecked() && radioQuestion2No.isChecked()){
			if(((RefreshProfilePresenter) getPresenter()).profile.getActiveIndividualCount()>1){
				showGenericMessageDialog(getResources().getString(R.string.dialog_msg_remove), getResources().getString(R.string.demographic_survey_delete_all),
						getResources().getString(R.string.demographic_survey_answer_yes), getResources().getString(R.string.bb_cancel), new MultiTypeHolder(this,25));
			}else{
				getEventBus().post(new IndividualDeleteEvent(null, false, true));
			}
		}else{
			Boolean everyoneInFamily = null;
			Integer.parseInt("0");
			// Each question maps to -1, 0 or 1 from its radio pair. -1 matches no case below, so
			// the matching Boolean stays null when neither button is checked.
			int question1 = -1;
			if(radioQuestion1Yes.isChecked()){
				question1 = 1;
			}else if(radioQuestion1No.isChecked()){
				question1 = 0;
			}
			int question2 = -1;
			if(radioQuestion2Yes.isChecked()){
				question2 = 1;
			}else if(radioQuestion2No.isChecked()){
				question2 = 0;
			}
			RefreshProfilePresenter presenter = (RefreshProfilePresenter) getPresenter();
			Boolean shareFoodWithOthers = null;
			switch (question1) {
				case 0:
					everyoneInFamily = false;
					break;
				case 1:
					everyoneInFamily = true;
					break;
			}
			switch (question2) {
				case 0:
					shareFoodWithOthers = false;
					break;
				case 1:
					shareFoodWithOthers = true;
					break;
			}

			// Names are trimmed on the same model objects; the new list holds references to them,
			// not copies.
			ArrayList<IndividualDetailModel> updatedIndividuals = new ArrayList<>();
			for (IndividualDetailModel individual : individuals) {
				if (!StringUtils.isNullOrEmpty(individual.firstName)) {
					individual.firstName = individual.firstName.trim();
				}
				updatedIndividuals.add(individual);
			}

			boolean hasInvalidIndividual = false;
			boolean removesMainRole = false;
			int firstInvalidIndex = -1;
			int errorItem = -1;
			// One pass does four things. It records the first invalid member and its error item.
			// It marks an existing member as changed when date of birth or gender (ignoring case)
			// differs from the stored profile. It flags the removal of a main earner or shopper.
			// It stamps left-household data: removed members get true and the current time, kept
			// members get null.
			for (IndividualDetailModel individual : updatedIndividuals) {
				if (!individual.isValidForForm()) {
					if (firstInvalidIndex == -1) {
						firstInvalidIndex = updatedIndividuals.indexOf(individual);
					}
					if (errorItem == -1) {
						errorItem = individual.getErrorItem();
					}
					hasInvalidIndividual = true;
				}
				Individual existing = presenter.profile.findIndividual(individual.id);
				if (existing != null) {
					individual.isChanged = existing.getDateOfBirth().compareTo(individual.dateOfBirth) != 0
							|| !existing.getGender().equalsIgnoreCase(individual.gender);
				}
				if (individual.isRemove && (individual.isMainEarner || individual.isMainShopper)) {
					removesMainRole = true;
				}
				if (individual.isRemove) {
					removeCount++;
					individual.leftHousehold = Boolean.TRUE;
					individual.leftHouseholdDate = new DateTime();
					continue;
				}
				individual.leftHousehold = null;
				individual.leftHouseholdDate = null;
			}

			// Validation errors take priority over every later check, and nothing is saved or
			// posted in this case.
			if (hasInvalidIndividual) {
				((RefreshHouseholdView) presenter.getView()).showGenericMessageDialog(null,
						presenter.resourceProvider.resources.getString(R.string.household_individual_members_details_error),
						presenter.resourceProvider.resources.getString(android.R.string.ok), null, null);
				// Highlight the failing field of the first invalid member
				RefreshHouseholdQuestionFragment householdView = (RefreshHouseholdQuestionFragment) presenter.getView();
				// Every row is reset to default backgrounds, and only the first invalid row gets
				// the error background on its failing part. errorItem 0 marks the name field, 1
				// the gender group and 2 the date-of-birth wrapper. For example, firstInvalidIndex
				// 2 with errorItem 1 paints only the third row's gender group. This relies on each
				// row's index in root matching its list index.
				for (int index = 0; index < householdView.root.getChildCount(); index++) {
					View child = householdView.root.getChildAt(index);
					EditText firstNameView = (EditText) child.findViewById(R.id.individual_detail_edit_text_firstname);
					int dobBackground = R.drawable.edit_text_default_background;
					firstNameView.setBackgroundResource(index == firstInvalidIndex && errorItem == 0 ? R.drawable.edit_text_error_background
							: R.drawable.edit_text_default_background);
					((RadioGroup) child.findViewById(R.id.individual_detail_radio_gender_group))
							.setBackgroundResource(index == firstInvalidIndex && errorItem == 1 ? R.drawable.edit_text_error_background
							: R.drawable.edit_text_default_background);
					LinearLayout dobWrapper = (LinearLayout) child.findViewById(R.id.individual_detail_text_dob_wrapper);
					if (index == firstInvalidIndex && errorItem == 2) {
						dobBackground = R.drawable.edit_text_error_background;
					}
					dobWrapper.setBackgroundResource(dobBackground);
				}
			} else {
				// Look for another member with the same name and date of birth
				for (int index = 0; index < updatedIndividuals.size(); index++) {
					IndividualDetailModel individual = updatedIndividuals.get(index);
					// Skips the app user, removed members and members lacking a name, gender or
					// date of birth. equalsIgnoreCase with a null id returns false, so new members
					// are still checked.
					if (!individual.isRemove && !presenter.profile.getAppUser().equalsIgnoreCase(individual.id)
							&& individual.firstName != null && individual.gender != null && individual.dateOfBirth != null) {
						Individual existing = presenter.profile.findIndividual(individual.id);
						if (existing != null) {
							// An existing member is compared only when its name changed (ignoring
							// case) or its date of birth or gender changed; new members, in the
							// else branch, are always compared.
							if (!existing.getName().equalsIgnoreCase(individual.getName()) || individual.isChanged) {
								for (int otherIndex = 0; otherIndex < updatedIndividuals.size(); otherIndex++) {
									if (index != otherIndex) {
										IndividualDetailModel other = updatedIndividuals.get(otherIndex);
										if (other.firstName == null || other.gender == null
												|| other.dateOfBirth == null) {
											continue;
										}
										// A duplicate is another member that is not removed, has
										// the same name ignoring case and has the same calendar
										// date of birth. The break leaves only the inner loop, so
										// when several members clash, the last one found names the
										// message.
										if (individual.getName().equalsIgnoreCase(other.getName())
												&& individual.dateOfBirth.toLocalDate().isEqual(other.dateOfBirth.toLocalDate()) && !other.isRemove) {
											duplicateName = individual.firstName;
											break;
										}
									}
								}
							}
						} else {
							for (int otherIndex = 0; otherIndex < updatedIndividuals.size(); otherIndex++) {
								if (index != otherIndex) {
									IndividualDetailModel other = updatedIndividuals.get(otherIndex);
									if (other.firstName == null || other.gender == null || other.dateOfBirth == null) {
										continue;
									}
									if (individual.getName().equalsIgnoreCase(other.getName())
											&& individual.dateOfBirth.toLocalDate().isEqual(other.dateOfBirth.toLocalDate()) && !other.isRemove) {
										duplicateName = individual.firstName;
										break;
									}
								}
							}
						}
					}
				}

				// After validation passes, the duplicate-name message comes first, then the
				// main-role removal message, and the save path runs only when neither applies.
				if (duplicateName != null && duplicateName.trim().length() > 0) {
					String message = presenter.getActivity()
							.getString(R.string.error_refresh_profile_household_duplicate_house_hold, duplicateName);
					((RefreshHouseholdView) presenter.getView()).showGenericMessageDialog(null, message,
							presenter.resourceProvider.resources.getString(android.R.string.ok), null, null);
				} else if (removesMainRole) {
					((RefreshHouseholdView) presenter.getView()).showGenericMessageDialog(null,
							presenter.resourceProvider.resources.getString(R.string.error_refresh_profile_household_delete_main_shopper_error),
							presenter.resourceProvider.resources.getString(android.R.string.ok), null, null);
				} else {
					// todayDate is built from the day, month and year of the current moment in
					// KantarApp.timeZone, then parsed with KantarApp.dateFormat.
					DateTime today = new DateTime().withZone(KantarApp.timeZone);
					DateTime todayDate = KantarApp.dateFormat.parseDateTime(today.getDayOfMonth() + "/" + today.getMonthOfYear() + "/" + today.getYear());
					// Members without a first name get a numbered default name
					for (IndividualDetailModel individual : updatedIndividuals) {
						// Only members dated strictly after todayDate with a null first name are
						// named. The number is one more than the count of members whose name
						// starts with "Child", and it is recounted each time. For example, with
						// "Child 1" present the next such member becomes "Child 2" and a second
						// one "Child 3".
						if (!individual.dateOfBirth.isBefore(todayDate) && !individual.dateOfBirth.isEqual(todayDate) && individual.firstName == null) {
							int childNumber = 1;
							for (IndividualDetailModel other : updatedIndividuals) {
								String otherFirstName = other.firstName;
								if (otherFirstName != null && otherFirstName.startsWith("Child")) {
									childNumber++;
								}
							}
							individual.firstName = "Child " + childNumber;
						}
					}

					// Changed members leave the household and are added again as new members
					ArrayList<IndividualDetailModel> readdedIndividuals = new ArrayList<>();
					// A member whose date of birth or gender changed, and who is not removed, is
					// marked as having left now. A new model with no id, copying the name, date of
					// birth and gender, is queued in its place.
					for (IndividualDetailModel individual : updatedIndividuals) {
						if (individual.isChanged && !individual.isRemove) {
							individual.leftHousehold = Boolean.TRUE;
							individual.leftHouseholdDate = new DateTime();
							IndividualDetailModel readded = new IndividualDetailModel();
							readded.firstName = individual.firstName;
							readded.dateOfBirth = individual.dateOfBirth;
							readded.gender = individual.gender;
							readdedIndividuals.add(readded);
						}
					}

					// Only one member stays: both household answers become false
					if (updatedIndividuals.size() != 1 && removeCount == updatedIndividuals.size() - 1) {
						everyoneInFamily = Boolean.FALSE;
						shareFoodWithOthers = everyoneInFamily;
					}
					// The copies go at the end, so both the originals marked as left and their
					// replacements are sent.
					for (IndividualDetailModel readded : readdedIndividuals) {
						updatedIndividuals.add(readded);
					}

					// Any removal needs confirmation. The message is singular for one removal and
					// plural with the count otherwise. RemoveIndividualsListener receives the full
					// list and both answers; with no removals, the IndividualSaveEvent is posted
					// at once.
					if (removeCount != 0) {
						((RefreshHouseholdView) presenter.getView()).showGenericMessageDialog(
								presenter.getActivity().getResources().getString(R.string.dialog_msg_remove),
								presenter.getActivity().getString(removeCount == 1 ? R.string.refresh_profile_household_remove_1
										: R.string.refresh_profile_household_remove_more, Integer.valueOf(removeCount)),
								presenter.resourceProvider.resources.getString(R.string.demographic_survey_answer_yes),
								presenter.resourceProvider.resources.getString(R.string.bb_cancel),
								new RemoveIndividualsListener(presenter, updatedIndividuals, everyoneInFamily, shareFoodWithOthers));
					} else {
						presenter.getEventBus().post(new IndividualSaveEvent(updatedIndividuals, everyoneInFamily, shareFoodWithOthers));
					}
				}
			}
		}
	}

	/**
	 * Builds one row for a member model. Inflating with root as parent but without attaching lets
	 * the caller insert the row at the index matching the list. On the app user's own row, the
	 * name, gender and date-of-birth inputs are disabled and the remove option is hidden.
	 */
	public final View createIndividualView(final IndividualDetailModel individual,final int position) {
		// Setup the Individual Resources
		final View individualView = LayoutInflater.from(root.getContext()).inflate(R.layout.fragment_refresh_demographic_individual_item, root, false);
		EditText firstname = (EditText) individualView.findViewById(R.id.individual_detail_edit_text_firstname);
		RadioGroup genderRadioGroup = (RadioGroup) individualView.findViewById(R.id.individual_detail_radio_gender_group);
		RadioButton genderMale = (RadioButton) individualView.findViewById(R.id.individual_detail_radio_gender_male);
		RadioButton genderFemale = (RadioButton) individualView.findViewById(R.id.individual_detail_radio_gender_female);
		LinearLayout dobWrapperView = (LinearLayout) individualView.findViewById(R.id.individual_detail_text_dob_wrapper);
		LinearLayout remove = (LinearLayout) individualView.findViewById(R.id.ll_remove);
		TextView dobTextView = (TextView) individualView.findViewById(R.id.individual_detail_text_dob);
		LinearLayout layoutMainEarner = (LinearLayout) individualView.findViewById(R.id.layout_main_earner);
		LinearLayout layoutMainShopper = (LinearLayout) individualView.findViewById(R.id.layout_main_shopper);
		CheckBox mainEarner = (CheckBox) individualView.findViewById(R.id.main_earner_tick);
		CheckBox mainShopper = (CheckBox) individualView.findViewById(R.id.main_shopper_tick);
		CheckBox removeCheck = (CheckBox) individualView.findViewById(R.id.remove_tick);
		ImageView delete = (ImageView) individualView.findViewById(R.id.item_delete);

		TextView labelName = (TextView) individualView.findViewById(R.id.individual_detail_label_name);

		// Set maximum length to first name input field
		firstname.setFilters(new InputFilter[] { filterXSSAttack, new InputFilter.LengthFilter(50) });

		if(individual.firstName!=null){
			// Shows firstName and lastName joined directly. Editing is blocked when the row
			// belongs to the profile's app user.
			firstname.setText(individual.firstName+individual.lastName);
			firstname.setEnabled(!((RefreshProfilePresenter) getPresenter()).profile.getAppUser().equals(individual.id));
		}else{
			firstname.setText("");
			firstname.setEnabled(true);
		}
		firstname.addTextChangedListener(new NameTextWatcher(this,individual,1));

		// The listener is removed before clearing and restoring the check, so restoring the stored
		// gender does not reach GenderRadioListener; the listener is attached only afterwards.
		// Gender values other than "Male" or "Female" leave both buttons unchecked.
		genderRadioGroup.setOnCheckedChangeListener(null);
		genderRadioGroup.clearCheck();

		if(individual.gender!=null){
			if("Male".equals(individual.gender)) genderMale.setChecked(true);
			if("Female".equals(individual.gender)) genderFemale.setChecked(true);
		}

		if(((RefreshProfilePresenter) getPresenter()).profile.getAppUser().equals(individual.id)){
			genderMale.setEnabled(false);
			genderFemale.setEnabled(false);
		}else{
			genderMale.setEnabled(true);
			genderFemale.setEnabled(true);
		}

		genderRadioGroup.setOnCheckedChangeListener(new GenderRadioListener(this,individual,genderRadioGroup,genderMale,genderFemale));


		// A stored date of birth is shown as dd/MM/yyyy in the dark text colour. Otherwise the
		// field is empty and shows the hint.
		if(individual.dateOfBirth!=null){
			dobTextView.setText(individual.dateOfBirth.toString("dd/MM/yyyy"));
			dobTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorDark));
		}else{
			dobTextView.setText("");
			dobTextView.setHint(getActivity().getResources().getString(R.string.individual_detail_hint_dob));
		}

		dobWrapperView.setOnClickListener(new DateOfBirthClickListener(this,individual,dobTextView));
		dobWrapperView.setEnabled(!((RefreshProfilePresenter) getPresenter()).profile.getAppUser().equals(individual.id));

		// Only members with a null id get a visible delete icon. INVISIBLE keeps the icon's space
		// in the row.
		if(individual.id!=null) {
			delete.setVisibility(View.INVISIBLE);
		} else {
			delete.setVisibility(View.VISIBLE);
		}

		delete.setOnClickListener(new RemoveIndividualClickListener(this,individual));

		// Members with a null or empty id get no role or remove options. Members with an id see
		// the main earner and main shopper rows only when isMinAgequalified is true. The app
		// user's row always has the remove option hidden.
		if(StringUtils.isNullOrEmpty(individual.id)){
			layoutMainEarner.setVisibility(View.GONE);
			layoutMainShopper.setVisibility(View.GONE);
			remove.setVisibility(View.GONE);
		}else{
			if(!individual.isMinAgequalified()){
				layoutMainEarner.setVisibility(View.GONE);
				layoutMainShopper.setVisibility(View.GONE);
			}else{
				layoutMainEarner.setVisibility(View.VISIBLE);
				layoutMainShopper.setVisibility(View.VISIBLE);
				remove.setVisibility(View.VISIBLE);

			}
			if(((RefreshProfilePresenter) getPresenter()).profile.getAppUser().equals(individual.id)){
				remove.setVisibility(View.GONE);
			}

			// As with gender, the listener is detached while isRemove is restored, so the restore
			// does not count as a user change.
			removeCheck.setOnCheckedChangeListener(null);
			removeCheck.setChecked(individual.isRemove);
			removeCheck.setOnCheckedChangeListener(new CheckedChangeListener(individual,2));

			mainEarner.setChecked(individual.isMainEarner);
			mainShopper.setChecked(individual.isMainShopper);
			// These are click listeners rather than checked-change listeners, so the setChecked
			// calls above fire nothing. Role type 0 is main earner and 1 is main shopper, and the
			// row position is passed along.
			mainEarner.setOnClickListener(new MainRoleCheckListener(this,individual,mainEarner,position,0));
			mainShopper.setOnClickListener(new MainRoleCheckListener(this,individual,mainShopper,position,1));
		}
		return individualView;
	}

	/**
	 * Hides everything below the two questions. showMemberCountSection calls it first, so each
	 * call starts from the same state.
	 */
	public final void hideHouseholdSections() {
		householdFamilyMembers.setVisibility(View.GONE);
		householdOtherMembers.setVisibility(View.GONE);
		mIndividualLayout.setVisibility(View.GONE);
		demographicQuestion3Question.setVisibility(View.GONE);
		demographicQuestion3.setVisibility(View.GONE);
	}

	/**
	 * When singleIndividual is true, a spinner asks how many members there are; otherwise rows are
	 * built from the profile. everyoneInFamily only picks which label appears with the spinner.
	 */
	public final void showMemberCountSection(boolean everyoneInFamily, boolean singleIndividual){
		hideHouseholdSections();
		demographicQuestion3.setVisibility(View.VISIBLE);
		if (singleIndividual) {
			demographicQuestion3Question.setVisibility(View.VISIBLE);
			mIndividualLayout.setVisibility(View.GONE);
			householdNext.setVisibility(View.GONE);
			// The options are a blank first entry, then "1" only when question 1 is answered yes,
			// then "2" to "20". For example, question 1 yes gives 21 entries and question 2 yes
			// gives 20.
			householdCountOptions.clear();
			householdCountOptions.add("");
			if (radioQuestion1Yes.isChecked()) {
				householdCountOptions.add("1");
			}
			for (int familyMemberCount = 2; familyMemberCount <= 20; familyMemberCount++) {
				householdCountOptions.add("" + familyMemberCount);
			}
			final ArrayAdapter<String> householdCountOptionsAdapter = new ArrayAdapter<>(
					getActivity(), android.R.layout.simple_spinner_item,
					householdCountOptions);
			householdCountOptionsAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			householdCount.setAdapter(householdCountOptionsAdapter);
			// The listener is detached while the blank default is selected without animation, and
			// HouseholdCountSelectedListener is attached after that.
			householdCount.setOnItemSelectedListener(null);
			householdCount.setSelection(DEFAULT_COUNT,false);
			householdCount.setOnItemSelectedListener(new HouseholdCountSelectedListener(this));
			if (everyoneInFamily) {
				householdFamilyMembers.setVisibility(View.VISIBLE);
				householdOtherMembers.setVisibility(View.GONE);
			} else {
				householdFamilyMembers.setVisibility(View.GONE);
				householdOtherMembers.setVisibility(View.VISIBLE);
			}
		} else {
			// DEFAULT_COUNT is zero, so only the profile's non-deleted members get rows and no
			// blank rows are added.
			populateIndividuals(DEFAULT_COUNT);
			householdNext.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Discards the current rows and models and rebuilds both from the presenter's profile, padding
	 * with blank models up to the given count. For example, two non-deleted members and a count of
	 * 4 give two extra blank rows. A count at or below the member count adds none, because the
	 * loop does not run.
	 */
	public final void populateIndividuals(int numberOfIndividual) {
		demographicQuestion3Question.setVisibility(View.GONE);
		mIndividualLayout.setVisibility(View.VISIBLE);
		root.removeAllViews();

		Profile profile = ((RefreshProfilePresenter) getPresenter()).profile;

		this.individuals = new ArrayList<>();

		if(profile!=null && profile.getIndividuals()!=null){
			for (Individual individual : profile.getIndividuals()) {
				if(individual.isDeleted()){
					continue;
				}

				// Profile members with a null or empty id become blank models; the others are
				// loaded from the profile by id.
				if (StringUtils.isNullOrEmpty(individual.getId())) {

					this.individuals.add(new IndividualDetailModel());

				} else {
					this.individuals.add(new IndividualDetailModel(profile, individual.getId()));
				}
			}
		}

		numberOfIndividual = numberOfIndividual - this.individuals.size();

		for (int individualCount = 0; individualCount < numberOfIndividual; individualCount++) {

			IndividualDetailModel tempIndividual = new IndividualDetailModel();

			this.individuals.add(tempIndividual);

		}


		// Row i is inserted at index i, matching list order.
		for (int i = 0; i < individuals.size(); i++) {
			root.addView(createIndividualView(individuals.get(i),i),i);
		}
	}

	/**
	 * Asks the user to confirm a main earner or shopper change. ChangeMainEarnerDialogListener
	 * receives the row position, the role type and the checkbox that was tapped.
	 */
	public final void showChangeMainEarnerDialog(CheckBox mainRoleCheckbox,int indvidialPos,int roleType){
		showGenericMessageDialog(getResources().getString(R.string.refresh_profile_household_main_shopper_change_data_just_checking),
				getResources().getString(R.string.refresh_profile_household_change_main_earner_shopper),
				getResources().getString(R.string.refresh_profile_action_yes),
				getResources().getString(R.string.bb_cancel),
				new ChangeMainEarnerDialogListener(this,indvidialPos,roleType,mainRoleCheckbox));
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		ViewUtils.hideKeyboard(getActivity());
		switch (checkedId) {
			case R.id.demographic_radio_question_1_no:
				hideHouseholdSections();
				radioQuestion2.clearCheck();
				demographicQuestion2.setVisibility(View.GONE);
				demographicQuestion2.setVisibility(View.VISIBLE);
				householdNext.setVisibility(View.GONE);
				break;
			case R.id.demographic_radio_question_1_yes:
				demographicQuestion2.setVisibility(View.VISIBLE);
				radioQuestion2.clearCheck();
				radioQuestion2.clearCheck();
				demographicQuestion2.setVisibility(View.GONE);
				showMemberCountSection(true, ((RefreshProfilePresenter) getPresenter()).profile.getActiveIndividualCount()==1);
				break;
			case R.id.demographic_radio_question_2_no:
				hideHouseholdSections();
				householdNext.setVisibility(View.VISIBLE);
				break;
			case R.id.demographic_radio_question_2_yes:
				showMemberCountSection(false, ((RefreshProfilePresenter) getPresenter()).profile.getActiveIndividualCount()==1);
				break;
		}
	}

	/**
	 * Static helper that shows an OK-only dialog with the given string resource on the passed
	 * fragment.
	 */
	public static void showMessageResource(RefreshHouseholdQuestionFragment mMvpView,int message) {
		mMvpView.showGenericMessageDialog(null,
				mMvpView.getResources().getString(message),
				mMvpView.getResources().getString(android.R.string.ok), null, null);
	}


	@Override
	public final void showProfile(Profile profile) {
		root.removeAllViews();
		((RefreshProfilePresenter) getPresenter()).profile = profile;
		radioQuestion1.setOnCheckedChangeListener(null);
		radioQuestion2.setOnCheckedChangeListener(null);
		radioQuestion1.clearCheck();
		radioQuestion1Yes.setChecked(false);
		radioQuestion1No.setChecked(false);
		radioQuestion2.clearCheck();
		demographicQuestion2.setVisibility(View.GONE);
		hideHouseholdSections();
		// With no stored answer to question 1, everything stays unanswered and next is hidden.
		// Question 2 is restored only when question 1 is false and a share-food answer exists, and
		// it opens the member section as others when that answer is yes. Question 1 yes opens the
		// section as family.
		if(profile.getEveryonePartOfTheFamily()!=null){
			if(!profile.getEveryonePartOfTheFamily() && profile.getShareFoodWithOthers()!=null) {
				radioQuestion2.clearCheck();
				demographicQuestion2.setVisibility(View.GONE);
				demographicQuestion2.setVisibility(View.VISIBLE);
				radioQuestion2Yes.setChecked(profile.getShareFoodWithOthers());
				radioQuestion2No.setChecked(!profile.getShareFoodWithOthers());
				if (radioQuestion2Yes.isChecked()) {
					showMemberCountSection(false, profile.getActiveIndividualCount() == 1);
				}
			}
			radioQuestion1Yes.setChecked(profile.getEveryonePartOfTheFamily());
			radioQuestion1No.setChecked(!profile.getEveryonePartOfTheFamily());
			if (radioQuestion1Yes.isChecked()) {
				showMemberCountSection(true, profile.getActiveIndividualCount() == 1);
			}
			householdNext.setVisibility(View.VISIBLE);
		}else{
			householdNext.setVisibility(View.GONE);
		}
		radioQuestion1.setOnCheckedChangeListener(this);
		radioQuestion2.setOnCheckedChangeListener(this);
	}

	@Override
	public final void showUserProfile(UserProfile userProfile) {

	}
}
