/*
 * Guards the gender radio group of a household member. For a main earner or main shopper it shows
 * a message and puts the selection back to the stored gender; otherwise it writes the picked
 * gender into the model. The model's gender string is what the group is restored from.
 */
package app.refreshprofile;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;
import com.kantarworldpanel.shoppix.R;

public final class GenderRadioListener
implements RadioGroup.OnCheckedChangeListener
{
    public final RefreshHouseholdQuestionFragment fragment;
    public final IndividualDetailModel model;
    public final RadioGroup radioGroup;
    public final RadioButton maleRadio;
    public final RadioButton femaleRadio;

    public GenderRadioListener(RefreshHouseholdQuestionFragment fragment, IndividualDetailModel individualDetailModel, RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButton2) {
        this.fragment = fragment;
        this.model = individualDetailModel;
        this.radioGroup = radioGroup;
        this.maleRadio = radioButton;
        this.femaleRadio = radioButton2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        // A protected member's checked change is undone rather than saved.
        if (this.model.isMainEarnerOrShopper()) {
            Boolean bl = this.model.isMainEarner;
            if (bl != null && bl.booleanValue()) {
                RefreshHouseholdQuestionFragment.showMessageResource(this.fragment, R.string.refresh_profile_household_main_earner_change_data);
            }
            if ((bl = this.model.isMainShopper) != null && bl.booleanValue()) {
                RefreshHouseholdQuestionFragment.showMessageResource(this.fragment, R.string.refresh_profile_household_main_shopper_change_data);
            }
            // restore the stored gender without re-triggering this listener
            radioGroup = this.radioGroup;
            // With the listener still attached, clearCheck and setChecked would call
            // onCheckedChanged again and repeat the messages.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();
            String string = this.model.gender;
            // A null or unrecognised gender leaves the group with nothing checked.
            if (string != null) {
                if ("Male".equals(string)) {
                    this.maleRadio.setChecked(true);
                }
                if ("Female".equals(this.model.gender)) {
                    this.femaleRadio.setChecked(true);
                }
            }
            radioGroup.setOnCheckedChangeListener(this);
        } else {
            // Any id other than the two radio buttons, such as -1 after a clear, leaves the stored
            // gender unchanged.
            if (n == R.id.individual_detail_radio_gender_female) {
                this.model.gender = "Female";
            } else if (n == R.id.individual_detail_radio_gender_male) {
                this.model.gender = "Male";
            }
        }
    }
}
