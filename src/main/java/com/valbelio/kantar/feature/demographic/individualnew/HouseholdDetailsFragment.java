/*
 * Builds an editable list of household members from the profile passed in the fragment arguments,
 * with one inflated row per IndividualDetailModel inside root, and turns the save menu action into
 * one of several outcomes: field highlighting, a warning dialog, a removal confirmation, or an
 * IndividualSaveEvent. individualModels and the children of root are kept index-aligned. Rows are
 * created in onFragmentViewCreated, appended by addChildToRoot and removed by
 * RemoveIndividualClickListener, and all three rely on a model and its view sharing one position.
 * Each row passes its model to the watchers and listeners attached to it, and the save path reads
 * only the models, never the views. onFragmentViewCreated must run before a save, because it sets
 * the presenter's profile and resource provider that the save path reads.
 */
package com.valbelio.kantar.feature.demographic.individualnew;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di3.KantarAppBase;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.model.GenderValuesModel;
import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import androidx.core.content.ContextCompat;


import androidx.appcompat.app.AlertDialog;
import app.demographic.dialog.GenderOptionsAdapter;

import events.IndividualSaveEvent;

import app.demographic.gender.BaseView;
import app.demographic.gender.DobWatcher;
import app.demographic.gender.FormTextWatcher;
import app.demographic.gender.MainEarnerClickListener;
import app.demographic.gender.PartialDobWatcher;
import app.demographic.gender.ProfileOptionClickListener;
import app.demographic.gender.ProfileViewModel;
import app.demographic.gender.RemoveOrSurveyCheckedListener;

import java.util.ArrayList;

import org.joda.time.DateTime;

import app.reactivation.ReactivationLinkSpan;

import removal.RemoveMembersConfirmListener;

import util.StringUtils;

import app.common.util.ViewUtils;

public class HouseholdDetailsFragment extends BaseFragment implements BaseView {

    /**
     * Passed for the compound drawable slots that should have no drawable, so only the end slot
     * shows the dropdown arrow.
     */
    public static final int ZERO = 0;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.header_layout)
    TextView headerText;

    /**
     * Index i here matches child i of root. The list is replaced in onFragmentViewCreated, so a
     * reference taken earlier no longer sees later rows.
     */
    public ArrayList<IndividualDetailModel> individualModels = new ArrayList<>();
    public ArrayList<GenderValuesModel> genderValues = new ArrayList<>();

    public String householdType;
    public String[] adultGenderNames;
    public AlertDialog.Builder genderPickerDialog;
    public Profile profile;
    /**
     * Three states taken from the arguments: TRUE, FALSE or null. The save path forces both flags
     * to FALSE when all but one member is removed.
     */
    public Boolean partOfHouse;
    public Boolean partOfFamily;
    /**
     * Appends a blank model and inserts its view at the same index, size minus one, so the model
     * list and root stay aligned.
     */
    @OnClick(R.id.addnewchild)
    public void addChildToRoot() {
        individualModels.add(new IndividualDetailModel());
        final int position = individualModels.size() - 1;
        final View view = createIndividualView((IndividualDetailModel) individualModels.get(position),
                position);
        root.addView(view, position);
    }


    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_demographic_individual_detail_new;
    }

    @Override
    public final void onFragmentViewCreated(final View view, final Bundle savedInstanceState) {
        profile = getArguments().getParcelable("com.shoppix.profile");
        final int individualsCount = getArguments().getInt("com.shoppix.individual_count");
        final int partOfHouseNum = getArguments().getInt("com.shoppix.partofhouse");
        // Argument 1 maps to TRUE and 0 maps to FALSE. Any other number maps to null. A missing
        // key reads as 0 and therefore becomes FALSE.
        partOfHouse = (partOfHouseNum == 0) ? Boolean.FALSE : ((partOfHouseNum == 1) ? Boolean.TRUE : null);
        final int partOfFamilyNum = getArguments().getInt("com.shoppix.partoffamily");
        partOfFamily = (partOfFamilyNum == 0) ? Boolean.FALSE : ((partOfFamilyNum == 1) ? Boolean.TRUE : null);

        // The presenter gets the profile and resource provider before any row is built, and the
        // save path later reads both through the presenter.
        ProfileViewModel presenter = (ProfileViewModel) getPresenter();
        Profile currentProfile = profile;
        GenderOptionsAdapter resourceProvider = new GenderOptionsAdapter(getResources(), 1);
        presenter.profile = currentProfile;
        presenter.resourceProvider = resourceProvider;
        householdType = getArguments().getString("com.shoppix.householdtype");



        // Both spans cover only the last character of the header text, so the text needs at least
        // one character. That character is drawn as the info icon and reacts to taps through
        // ReactivationLinkSpan.
        SpannableString ss1 = new SpannableString(headerText.getText());
        ImageSpan is = new ImageSpan(getActivity(), R.drawable.icon_info, 2);

        ReactivationLinkSpan reactivationLinkSpan = new ReactivationLinkSpan(this, 2);
        ss1.setSpan(is, ss1.length() - 1, ss1.length(), 33);
        ss1.setSpan(reactivationLinkSpan, ss1.length() - 1, ss1.length(), 33);
        headerText.setText(ss1);
        // A transparent highlight stops the tapped span from being drawn highlighted, and
        // LinkMovementMethod is what delivers taps to the clickable span.
        headerText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        headerText.setMovementMethod(LinkMovementMethod.getInstance());

        // adultGenderNames keeps, in their original order, the names of the cached gender values
        // whose getRequiredForAdult is true.
        genderValues = ((ProfileViewModel) getPresenter()).dataRepository.getDemographicDataCache().getYourdetails()
                .getGender().getValues();
        final ArrayList<String> adultGenderList = new ArrayList<>();
        for (int i = 0; i < genderValues.size(); i++) {
            GenderValuesModel value = genderValues.get(i);
            if (value.getRequiredForAdult()) {
                adultGenderList.add(value.getName());
            }
        }

        adultGenderNames = adultGenderList.toArray(new String[0]);
        individualModels = new ArrayList<>();

        // Deleted individuals are skipped. An individual without an id gets a blank model, and any
        // other individual is loaded from the profile by its id.
        if (profile != null) {
            if (profile.getIndividuals() != null) {
                for (Individual ind : profile.getIndividuals()) {
                    if (!ind.isDeleted()) {
                        IndividualDetailModel individualDetailModel;
                        if (StringUtils.isNullOrEmpty(ind.getId())) {
                            individualDetailModel = new IndividualDetailModel();
                        } else {
                            individualDetailModel = new IndividualDetailModel(profile, ind.getId());
                        }
                        individualModels.add(individualDetailModel);
                    }
                }
            }
        }

        // Pads the list with blank models up to the requested count. For example, a count of 4
        // with 2 existing members adds 2 blanks. When the count is smaller the delta is negative,
        // the loop does not run, and no models are dropped.
        int delta = individualsCount - individualModels.size();


        for (int i = 0; i < delta; i++) {
            IndividualDetailModel individualDetailModel = new IndividualDetailModel();
            individualModels.add(individualDetailModel);
        }

        // Each view goes in at index i so that root child i belongs to individualModels entry i.
        for (int i = 0; i < individualModels.size(); i++) {
            final View childView = createIndividualView((IndividualDetailModel) individualModels.get(i), i);
            root.addView(childView, i);
        }
    }

    public final View createIndividualView(final IndividualDetailModel individualModel,
                                      final int position) {
        // A fresh builder is stored for every row built, so the field always holds the one made
        // for the most recently created row.
        genderPickerDialog = new AlertDialog.Builder(getActivity());
        genderPickerDialog.setTitle(R.string.individual_detail_gender_select_option);
        final View childView = LayoutInflater.from(root.getContext()).inflate(
                R.layout.fragment_demographic_individual_item,
                root, false);
        final EditText firstName = (EditText) childView.findViewById(R.id.individual_detail_edit_text_firstname);
        final EditText gender = (EditText) childView.findViewById(R.id.user_detail_label_gender_value);
        gender.setFocusable(false);
        gender.setCompoundDrawablesWithIntrinsicBounds(ZERO, ZERO, R.drawable.ic_arrow_dropdown_spain, ZERO);
        gender.setFocusableInTouchMode(false);
        gender.setLongClickable(false);
        gender.setCursorVisible(false);
        gender.setOnClickListener(new ProfileOptionClickListener(this, gender, individualModel, 0));

        LinearLayout removeOptionsLl = (LinearLayout) childView.findViewById(R.id.ll_remove);
        EditText dob = (EditText) childView.findViewById(R.id.individual_detail_text_dob);
        TextView dobError = (TextView) childView.findViewById(R.id.individual_detail_error_dob);
        TextView mainEarner = (TextView) childView.findViewById(R.id.household_individual_status);
        CheckBox removeTick = (CheckBox) childView.findViewById(R.id.remove_tick);
        ImageView removeName = (ImageView) childView.findViewById(R.id.item_delete);
        EditText month = (EditText) childView.findViewById(R.id.individual_detail_text_month);
        TextView nameHeading = childView.findViewById(R.id.titleName);
        // Names are limited to 50 characters and also pass through filterXSSAttack.
        firstName.setFilters(new InputFilter[]{filterXSSAttack, new InputFilter.LengthFilter(50)});
        // The app user's own row keeps its name and gender locked. Every other row is titled with
        // its zero-based index, so the third row reads "Person 2".
        if (profile.getAppUser().equals(individualModel.id)) {
            firstName.setEnabled(false);
            gender.setEnabled(false);
            gender.setClickable(false);
        } else {
            firstName.setEnabled(true);
            gender.setEnabled(true);
            gender.setClickable(true);
            String personTitle = "Person ";
            nameHeading.setText(personTitle + (position));
        }

        // The field shows firstName followed directly by lastName. A row with no first name gets
        // an empty field that is enabled, even when it belongs to the app user.
        if (individualModel.firstName != null) {
            firstName.setText(individualModel.firstName + individualModel.lastName);
        } else {
            firstName.setText("");
            firstName.setEnabled(true);
        }


        // The watcher is added after the initial setText, so filling in the stored name does not
        // trigger it.
        firstName.addTextChangedListener(new FormTextWatcher(0, individualModel, firstName, this));
        // The four stored gender keys are matched case-insensitively to their localized labels,
        // and any other value shows empty text.
        if (individualModel.gender != null) {
            gender.setText(individualModel.gender.equalsIgnoreCase("NonBinary") ? KantarAppBase.getInstance().getString(R.string.individual_detail_gender_non_binary) :
                    (individualModel.gender.equalsIgnoreCase("PreferNotToSay") ? KantarAppBase.getInstance().getString(R.string.individual_detail_gender_prefer_not_to_say) : (individualModel.gender.equalsIgnoreCase("Male") ? KantarAppBase.getInstance().getString(R.string.individual_detail_gender_male) : (individualModel.gender.equalsIgnoreCase("Female") ? KantarAppBase.getInstance().getString(R.string.individual_detail_gender_female) : ""))));
        } else {
            // The placeholder text is also written into the model, so after this step the model's
            // gender is never null. The duplicate check depends on gender being non-null.
            gender.setText(R.string.individual_detail_gender_select_option);
            individualModel.gender = getString(R.string.individual_detail_gender_select_option);

        }

        // Only the year and the month-of-year of the stored birth date are shown, in two separate
        // fields.
        if (individualModel.dateOfBirth != null) {
            dob.setText(Integer.toString(individualModel.dateOfBirth.getYear()));
            dob.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorLightBlue));
            month.setText(Integer.toString(individualModel.dateOfBirth.getMonthOfYear()));
            month.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorLightBlue));
        } else {
            dob.setText("");
            dob.setHint(getActivity().getResources().getString(R.string.individual_detail_hint_year));
            month.setText("");
            month.setHint(getActivity().getResources().getString(R.string.individual_detail_hint_month));
        }

        // For a main earner or shopper, both date fields get input type 0 and are clickable, so
        // entry goes through MainEarnerClickListener. Otherwise the year field takes input type
        // 4096 and is not clickable.
        if (individualModel.isMainEarnerOrShopper()) {
            dob.setInputType(0);
            dob.setClickable(true);
            month.setInputType(0);
            month.setClickable(true);
        } else {
            dob.setInputType(4096);
            dob.setClickable(false);
            month.setInputType(0);
            month.setClickable(true);
        }

        // Watchers are attached after the fields are prefilled, so loading a stored date does not
        // run them.
        dob.addTextChangedListener(new PartialDobWatcher(dob, month, dobError, individualModel));
        dob.setOnClickListener(new MainEarnerClickListener(this, individualModel, 0));
        month.addTextChangedListener(new DobWatcher(dob, month, dobError, individualModel));
        month.setOnClickListener(new MainEarnerClickListener(this, individualModel, 1));
        // The app user's row disables both date fields, overriding the clickable state set above.
        // Other rows re-enable only the year field.
        if (profile.getAppUser().equals(individualModel.id)) {
            dob.setInputType(0);
            dob.setEnabled(false);
            month.setInputType(0);
            month.setEnabled(false);
        } else {
            dob.setEnabled(true);
        }
        // The remove checkbox area appears only for members that have an id and are not the app
        // user. The delete icon is hidden in both branches.
        if (individualModel.id != null) {
            removeOptionsLl.setVisibility(View.VISIBLE);
            if (profile.getAppUser().equals(individualModel.id)) {
                removeOptionsLl.setVisibility(View.GONE);
            }
            removeName.setVisibility(View.GONE);
        } else {
            removeOptionsLl.setVisibility(View.GONE);
            removeName.setVisibility(View.GONE);
        }
        // Both roles give the combined label. Otherwise the earner label is checked before the
        // shopper label, and a member with neither role has no label.
        if (profile.isIndividualMainEarner(individualModel.id) && profile.isIndividualMainShopper(individualModel.id)) {

            mainEarner.setText(R.string.household_individual_main_shopper_earner);
            mainEarner.setVisibility(View.VISIBLE);
        } else if (profile.isIndividualMainEarner(individualModel.id)) {


            mainEarner.setText(R.string.household_individual_main_earner);
            mainEarner.setVisibility(View.VISIBLE);
        } else if (profile.isIndividualMainShopper(individualModel.id)) {


            mainEarner.setText(R.string.household_individual_main_shopper);
            mainEarner.setVisibility(View.VISIBLE);
        } else {
            mainEarner.setVisibility(View.GONE);
        }
        // The old listener is removed first so that restoring isRemove on a reused checkbox does
        // not fire it. A fresh listener is then attached.
        removeTick.setOnCheckedChangeListener(null);
        removeTick.setChecked(individualModel.isRemove);
        removeTick.setOnCheckedChangeListener(new RemoveOrSurveyCheckedListener(individualModel, 0));
        removeName.setOnClickListener(new RemoveIndividualClickListener(this, individualModel));
        return childView;
    }

    /**
     * Shows a dialog with only an OK button, using the text of the given string resource.
     */
    public final void showMessage(int messageId) {
        showGenericMessageDialog(null, getResources().getString(messageId),
                getResources().getString(android.R.string.ok),
                null, null);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu would not be invoked and the save action would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_demographic, menu);
        MenuItem saveAction = menu.findItem(R.id.menu_action_save);
        saveAction.setVisible(true);
        ViewUtils.tintMenuIcons(getActivity(), menu, R.color.textColorDark);


    }

    /**
     * Handles the save action. It trims names, validates every row, marks changed and removed
     * members, then either highlights the first invalid row or runs the duplicate and main-member
     * checks before saving. Every branch returns true.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_action_save) {

            ViewUtils.hideKeyboard(getActivity());
            ProfileViewModel presenter = (ProfileViewModel) getPresenter();
            ArrayList<IndividualDetailModel> models = individualModels;
            Boolean memberOfFamily = partOfFamily;
            Boolean memberOfHouse = partOfHouse;
            String typeOfHousehold = householdType;

            // The list holds the same model objects as individualModels, so trimming and flag
            // changes affect the fragment's models. Replacements appended later extend only this
            // list.
            ArrayList<IndividualDetailModel> list = new ArrayList<>();
            for (IndividualDetailModel model : models) {
                if (!StringUtils.isNullOrEmpty(model.firstName)) {
                    model.firstName = model.firstName.trim();
                }
                list.add(model);
            }

            // errorPosition and errorItem record the first failing row and its error code, with -1
            // meaning none. Later failures set hasError but do not overwrite these values.
            int errorItem = -1;
            int errorPosition = -1;
            boolean hasError = false;
            int removeCount = 0;
            boolean removesMainMember = false;
            for (IndividualDetailModel model : list) {
                // A row fails when isValidForForm is false or when isMinAgeAdultQualified returns
                // true.
                if (!model.isValidForForm() || model.isMinAgeAdultQualified()) {
                    if (errorPosition == -1) {
                        errorPosition = list.indexOf(model);
                    }
                    if (errorItem == -1) {
                        errorItem = model.getErrorItem();
                    }
                    model.isMinAgeAdultQualified();
                    hasError = true;
                }
                // isChanged is recomputed only for stored individuals that have a birth date. It
                // becomes true when the stored date or gender (compared case-insensitively)
                // differs from the model.
                Individual individual = presenter.profile.findIndividual(model.id);
                if (individual != null && model.dateOfBirth != null) {
                    model.isChanged = individual.getDateOfBirth().compareTo(model.dateOfBirth) != 0
                            || !individual.getGender().equalsIgnoreCase(model.gender);
                }
                // Ticking removal on a main earner or main shopper blocks the save later with its
                // own message.
                if ((presenter.profile.isIndividualMainEarner(model.id)
                        || presenter.profile.isIndividualMainShopper(model.id)) && model.isRemove) {
                    removesMainMember = true;
                }
                // Unticked rows have their leave data reset to null, so a row ticked on an earlier
                // attempt and then unticked is not sent as leaving.
                if (model.isRemove) {
                    removeCount++;
                    model.leftHousehold = Boolean.TRUE;
                    model.leftHouseholdDate = new DateTime();
                } else {
                    model.leftHousehold = null;
                    model.leftHouseholdDate = null;
                }
            }

            if (hasError) {
                // Error code 3 skips the generic dialog and relies only on the inline
                // date-of-birth message.
                if (errorItem != 3) {
                    ((BaseView) presenter.getView()).showGenericMessageDialog(null,
                            presenter.resourceProvider.resources.getString(R.string.household_individual_members_details_error),
                            presenter.resourceProvider.resources.getString(R.string.date_picker_ok_button), null, null);
                }
                // Highlight the first invalid field and show the date of birth error on that member only
                HouseholdDetailsFragment fragment = (HouseholdDetailsFragment) presenter.getView();
                // Every row is reset, and only the error row gets a red field. For example,
                // errorPosition 1 with errorItem 1 turns only the second row's gender field red.
                // The date error text is visible only on that row, and only for codes 2 or 3.
                for (int position = 0; position < fragment.root.getChildCount(); position++) {
                    View child = fragment.root.getChildAt(position);
                    View firstNameField = (EditText) child.findViewById(R.id.individual_detail_edit_text_firstname);
                    int genderBackground = R.drawable.edit_text_default_background;
                    firstNameField.setBackgroundResource(position == errorPosition && errorItem == 0
                            ? R.drawable.edit_text_error_background
                            : R.drawable.edit_text_default_background);
                    View genderField = (EditText) child.findViewById(R.id.user_detail_label_gender_value);
                    if (position == errorPosition && errorItem == 1) {
                        genderBackground = R.drawable.edit_text_error_background;
                    }
                    genderField.setBackgroundResource(genderBackground);
                    TextView dobError = (TextView) child.findViewById(R.id.individual_detail_error_dob);
                    dobError.setText(errorItem == 2 ? R.string.individual_dob_error
                            : R.string.household_individual_adult_dob_error);
                    dobError.setVisibility(position == errorPosition && (errorItem == 2 || errorItem == 3)
                            ? View.VISIBLE : View.GONE);
                }
            } else {
                // Look for another member with the same name and date of birth
                String duplicateName = null;
                for (int index = 0; index < list.size(); index++) {
                    IndividualDetailModel model = list.get(index);
                    // A row is checked only if it is kept, is not the app user, and has a name,
                    // gender and date. It must also be new, renamed against its stored name, or
                    // changed.
                    if (!model.isRemove && !presenter.profile.getAppUser().equalsIgnoreCase(model.id)
                            && model.firstName != null && model.gender != null && model.dateOfBirth != null) {
                        Individual individual = presenter.profile.findIndividual(model.id);
                        if (individual == null || !individual.getName().equalsIgnoreCase(model.getName())
                                || model.isChanged) {
                            for (int other = 0; other < list.size(); other++) {
                                if (index != other) {
                                    IndividualDetailModel otherModel = list.get(other);
                                    // Other rows missing name, gender or date of birth are
                                    // skipped, and the rows after them are still compared.
                                    if (otherModel.firstName == null || otherModel.gender == null
                                            || otherModel.dateOfBirth == null) {
                                        continue;
                                    }
                                    // A match needs a case-insensitive equal name and the same
                                    // local birth date. break leaves only the inner loop, so a
                                    // later duplicate overwrites duplicateName and the last one
                                    // found is reported.
                                    if (model.getName().equalsIgnoreCase(otherModel.getName())
                                            && model.dateOfBirth.toLocalDate().isEqual(otherModel.dateOfBirth.toLocalDate())
                                            && !otherModel.isRemove) {
                                        duplicateName = model.firstName;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // A blank duplicate name does not count.
                boolean hasDuplicate = duplicateName != null && duplicateName.trim().length() > 0;
                // True when every row but one is ticked. For example, 3 of 4 rows gives true. Zero
                // removals are excluded, so a single row is not counted.
                boolean removesAll = removeCount != 0 && removeCount == list.size() - 1;
                // The checks run in order: duplicates first, then removal of a main member, and
                // only then the save.
                if (hasDuplicate) {
                    String message = presenter.getActivity()
                            .getString(R.string.error_refresh_profile_household_duplicate_house_hold, duplicateName);
                    ((BaseView) presenter.getView()).showGenericMessageDialog(null, message,
                            presenter.resourceProvider.resources.getString(android.R.string.ok), null, null);
                } else if (removesMainMember) {
                    ((BaseView) presenter.getView()).showGenericMessageDialog(null,
                            presenter.resourceProvider.resources.getString(R.string.error_household_delete_main_shopper_error),
                            presenter.resourceProvider.resources.getString(R.string.date_picker_ok_button), null, null);
                } else {
                    // Today's date is rebuilt as day/month/year text in the app time zone, so it
                    // must match the pattern of KantarApp.dateFormat.
                    DateTime today = new DateTime().withZone(KantarApp.timeZone);
                    DateTime todayDate = KantarApp.dateFormat.parseDateTime(today.getDayOfMonth() + "/" + today.getMonthOfYear() + "/"
                            + today.getYear());
                    // Unnamed members get a numbered child name
                    for (IndividualDetailModel model : list) {
                        // Unnamed members whose birth date is after today get the child prefix
                        // plus a number. That number is 1 plus the count of rows, with type
                        // neither -1 nor 1, whose name already starts with the prefix. With two
                        // such rows the new name ends in 3. Every row's date is read here.
                        if (!model.dateOfBirth.isBefore(todayDate) && !model.dateOfBirth.isEqual(todayDate)
                                && model.firstName == null) {
                            int childNumber = 1;
                            for (IndividualDetailModel otherModel : list) {
                                int type = otherModel.type;
                                if (type != -1 && type != 1) {
                                    String otherFirstName = otherModel.firstName;
                                    if (otherFirstName != null && otherFirstName.startsWith(presenter.getActivity()
                                            .getResources().getString(R.string.child_prefix))) {
                                        childNumber++;
                                    }
                                }
                            }
                            model.firstName = presenter.getActivity().getResources().getString(R.string.child_prefix)
                                    + " " + childNumber;
                        }
                    }

                    // Changed members leave the household and are added again as new members
                    ArrayList<IndividualDetailModel> replacements = new ArrayList<>();
                    // A changed member is kept and marked as leaving now. A new model with no id,
                    // carrying the same name, date and gender, is queued to be added.
                    for (IndividualDetailModel model : list) {
                        if (model.isChanged && !model.isRemove) {
                            model.leftHousehold = Boolean.TRUE;
                            model.leftHouseholdDate = new DateTime();
                            IndividualDetailModel replacement = new IndividualDetailModel();
                            replacement.firstName = model.firstName;
                            replacement.dateOfBirth = model.dateOfBirth;
                            replacement.gender = model.gender;
                            replacements.add(replacement);
                        }
                    }
                    // Runs before the replacements are appended, so the size counts only the
                    // original rows. When all but one row is removed, both flags become FALSE.
                    if (list.size() != 1 && removeCount == list.size() - 1) {
                        memberOfFamily = Boolean.FALSE;
                        memberOfHouse = memberOfFamily;
                    }
                    for (IndividualDetailModel replacement : replacements) {
                        list.add(replacement);
                    }

                    // Any removal needs confirmation first. The message depends on how many rows
                    // are removed: all but one, exactly one, or more than one, with removeCount
                    // passed as the format argument. The Yes button hands the full list and flags
                    // to RemoveMembersConfirmListener. Without removals the event is posted
                    // directly.
                    if (removeCount > 0) {
                        int messageId = removesAll ? R.string.demographic_survey_delete_all
                                : removeCount == 1 ? R.string.refresh_profile_household_remove_1
                                : R.string.refresh_profile_household_remove_more;
                        MvpView view = (BaseView) presenter.getView();
                        String title = presenter.resourceProvider.resources.getString(R.string.dialog_msg_remove);
                        GenderOptionsAdapter provider = presenter.resourceProvider;
                        Object[] formatArgs = {removeCount};
                        view.showGenericMessageDialog(title, provider.resources.getString(messageId, formatArgs),
                                presenter.resourceProvider.resources.getString(R.string.demographic_survey_answer_yes),
                                presenter.resourceProvider.resources.getString(R.string.bb_cancel),
                                new RemoveMembersConfirmListener(presenter, list, memberOfFamily, memberOfHouse,
                                        typeOfHousehold));
                    } else {
                        presenter.getEventBus().post(new IndividualSaveEvent(list, memberOfFamily, memberOfHouse));
                    }
                }
            }
            // The save item is reported as handled in every branch, including after a validation
            // error.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title is set again on every resume, and the up arrow is hidden each time.
        getActivity().setTitle(R.string.app_title_household);
        hideHomeAsUp();
    }

}
