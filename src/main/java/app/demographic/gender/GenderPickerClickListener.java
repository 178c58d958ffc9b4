/*
 * Handles a tap on one row of a gender picker dialog. It copies the chosen label into the form
 * field and finds the gender entry whose name matches that label, ignoring case, in the fragment's
 * genderValues list. It stores that entry's id on the row's model, restores the field's default
 * background, and in every branch except type 0 calls the fragment's validation or continue-state
 * check. The int type decides which fragment class and which model class the stored references are
 * cast to. ProfileOptionClickListener creates one of these each time it opens a picker, passing
 * types 0 to 4.
 */
package app.demographic.gender;

import app.di3.KantarAppBase;

import android.content.DialogInterface;
import android.os.Parcelable;
import android.widget.EditText;

import com.valbelio.kantar.feature.demographic.householdadult.HouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdchild.HouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.demographic.individualnew.HouseholdDetailsFragment;
import com.valbelio.kantar.feature.demographic.model.GenderValuesModel;
import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdChildDetailsFragment;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

public final class GenderPickerClickListener implements DialogInterface.OnClickListener {
    public final BaseFragment fragment;
    /**
     * Selects the branch: 0 expects a HouseholdDetailsFragment with an IndividualDetailModel, 1
     * UpdateHouseholdAdultDetailsFragment, 2 UpdateHouseholdChildDetailsFragment, 3
     * HouseholdAdultDetailsFragment, and any other value HouseholdChildDetailsFragment. Every
     * branch except type 0 expects an IndividualsModel. Any other pairing fails with a
     * ClassCastException in onClick.
     */
    public final int type;
    public final Parcelable model;
    public final EditText text;

    public GenderPickerClickListener(int i, Parcelable parcelable, EditText editText, BaseFragment baseFragment) {
        this.type = i;
        this.fragment = baseFragment;
        this.text = editText;
        this.model = parcelable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which index is looked up again in the fragment's names array, so that array must
        // still hold the list the dialog was shown with.
        switch (this.type) {
            case 0:
                HouseholdDetailsFragment householdDetailsFragment = (HouseholdDetailsFragment) this.fragment;
                String str = householdDetailsFragment.adultGenderNames[which];
                EditText editText = this.text;
                editText.setText(str);
                // When no gender entry matches the label, type 0 stores this localized placeholder
                // text as the gender. The other branches store 0 instead.
                String string = KantarAppBase.getInstance().getString(R.string.individual_detail_gender_select_option);
                // The loop never breaks, so if several entries match, the last one wins. For
                // example, with genderValues [{1,"Male"},{2,"Female"}] and the label "female", the
                // model gets "2".
                for (int i = 0; i < householdDetailsFragment.genderValues.size(); i++) {
                    GenderValuesModel genderValuesModel = (GenderValuesModel) householdDetailsFragment.genderValues.get(i);
                    if (genderValuesModel.getName().equalsIgnoreCase(householdDetailsFragment.adultGenderNames[which])) {
                        string = String.valueOf(genderValuesModel.getId());
                    }
                }
                ((IndividualDetailModel) this.model).gender = string;
                editText.setBackgroundResource(R.drawable.edit_text_default_background);
                return;
            case 1:
                UpdateHouseholdAdultDetailsFragment updateHouseholdAdultDetailsFragment = (UpdateHouseholdAdultDetailsFragment) this.fragment;
                String str2 = updateHouseholdAdultDetailsFragment.requiredGenderNames[which];
                EditText editText2 = this.text;
                editText2.setText(str2);
                // The id stays 0 if no entry name matches the chosen label.
                int i2 = 0;
                for (int i3 = 0; i3 < updateHouseholdAdultDetailsFragment.genderValues.size(); i3++) {
                    GenderValuesModel genderValuesModel2 = (GenderValuesModel) updateHouseholdAdultDetailsFragment.genderValues.get(i3);
                    if (genderValuesModel2.getName().equalsIgnoreCase(updateHouseholdAdultDetailsFragment.requiredGenderNames[which])) {
                        i2 = genderValuesModel2.getId();
                    }
                }
                ((IndividualsModel) this.model).setGender(i2);
                editText2.setBackgroundResource(R.drawable.edit_text_default_background);
                // Validation runs only after the model is updated, so it sees the new gender.
                updateHouseholdAdultDetailsFragment.validateIndividuals();
                return;
            case 2:
                UpdateHouseholdChildDetailsFragment updateHouseholdChildDetailsFragment = (UpdateHouseholdChildDetailsFragment) this.fragment;
                String str3 = updateHouseholdChildDetailsFragment.genderOptions[which];
                EditText editText3 = this.text;
                editText3.setText(str3);
                int i4 = 0;
                for (int i5 = 0; i5 < updateHouseholdChildDetailsFragment.genderValues.size(); i5++) {
                    GenderValuesModel genderValuesModel3 = (GenderValuesModel) updateHouseholdChildDetailsFragment.genderValues.get(i5);
                    if (genderValuesModel3.getName().equalsIgnoreCase(updateHouseholdChildDetailsFragment.genderOptions[which])) {
                        i4 = genderValuesModel3.getId();
                    }
                }
                ((IndividualsModel) this.model).setGender(i4);
                editText3.setBackgroundResource(R.drawable.edit_text_default_background);
                // The continue state is recomputed after setGender so it reflects the selection
                // just made.
                updateHouseholdChildDetailsFragment.updateContinueState();
                return;
            case 3:
                HouseholdAdultDetailsFragment householdAdultDetailsFragment = (HouseholdAdultDetailsFragment) this.fragment;
                String str4 = householdAdultDetailsFragment.genderOptions[which];
                EditText editText4 = this.text;
                editText4.setText(str4);
                int i6 = 0;
                for (int i7 = 0; i7 < householdAdultDetailsFragment.genderValues.size(); i7++) {
                    GenderValuesModel genderValuesModel4 = (GenderValuesModel) householdAdultDetailsFragment.genderValues.get(i7);
                    if (genderValuesModel4.getName().equalsIgnoreCase(householdAdultDetailsFragment.genderOptions[which])) {
                        i6 = genderValuesModel4.getId();
                    }
                }
                ((IndividualsModel) this.model).setGender(i6);
                editText4.setBackgroundResource(R.drawable.edit_text_default_background);
                // The model is updated before validateIndividuals runs, for the same reason as in
                // the update flow.
                householdAdultDetailsFragment.validateIndividuals();
                return;
            default:
                // Reached for any type other than 0 to 3; ProfileOptionClickListener passes 4
                // here.
                HouseholdChildDetailsFragment householdChildDetailsFragment = (HouseholdChildDetailsFragment) this.fragment;
                String str5 = householdChildDetailsFragment.genderOptions[which];
                EditText editText5 = this.text;
                editText5.setText(str5);
                int i8 = 0;
                for (int i9 = 0; i9 < householdChildDetailsFragment.genderValues.size(); i9++) {
                    GenderValuesModel genderValuesModel5 = (GenderValuesModel) householdChildDetailsFragment.genderValues.get(i9);
                    if (genderValuesModel5.getName().equalsIgnoreCase(householdChildDetailsFragment.genderOptions[which])) {
                        i8 = genderValuesModel5.getId();
                    }
                }
                ((IndividualsModel) this.model).setGender(i8);
                editText5.setBackgroundResource(R.drawable.edit_text_default_background);
                // The continue button is refreshed last, once the model holds the chosen gender.
                householdChildDetailsFragment.updateContinueButton();
                return;
        }
    }
}
