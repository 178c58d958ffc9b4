/*
 * When a household member's field is clicked, shows a notice if that member is the main earner or
 * the main shopper. The model's isMainEarnerOrShopper check gates the message. The main-earner
 * message takes precedence, so a member who is both gets only that one. A null flag counts as
 * false. Both values of type run the same check.
 */
package app.demographic.gender;

import android.view.View;

import com.valbelio.kantar.feature.demographic.individualnew.HouseholdDetailsFragment;
import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.kantarworldpanel.shoppix.R;

public final class MainEarnerClickListener implements View.OnClickListener {
    public final HouseholdDetailsFragment fragment;
    public final int type;
    public final IndividualDetailModel model;

    public MainEarnerClickListener(HouseholdDetailsFragment householdDetailsFragment, IndividualDetailModel individualDetailModel, int i) {
        this.type = i;
        this.fragment = householdDetailsFragment;
        this.model = individualDetailModel;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0:
                HouseholdDetailsFragment householdDetailsFragment = this.fragment;
                IndividualDetailModel individualDetailModel = this.model;
                // Nothing is shown unless the model reports earner-or-shopper status. After that,
                // each flag is tested on its own.
                if (individualDetailModel.isMainEarnerOrShopper()) {
                    Boolean isMainEarner = individualDetailModel.isMainEarner;
                    // The Boolean field may be null; the explicit null test avoids an unboxing
                    // NullPointerException.
                    if (isMainEarner != null && isMainEarner) {
                        householdDetailsFragment.showMessage(R.string.refresh_profile_household_main_earner_change_data);
                    } else {
                        Boolean isMainShopper = individualDetailModel.isMainShopper;
                        if (isMainShopper != null && isMainShopper) {
                            householdDetailsFragment.showMessage(R.string.refresh_profile_household_main_shopper_change_data);
                        }
                    }
                }
                return;
            default:
                HouseholdDetailsFragment householdDetailsFragment2 = this.fragment;
                IndividualDetailModel individualDetailModel2 = this.model;
                if (individualDetailModel2.isMainEarnerOrShopper()) {
                    Boolean isMainEarner2 = individualDetailModel2.isMainEarner;
                    // Earner is tested before shopper, so only one message appears even if both
                    // flags are true.
                    if (isMainEarner2 != null && isMainEarner2) {
                        householdDetailsFragment2.showMessage(R.string.refresh_profile_household_main_earner_change_data);
                    } else {
                        Boolean isMainShopper2 = individualDetailModel2.isMainShopper;
                        if (isMainShopper2 != null && isMainShopper2) {
                            householdDetailsFragment2.showMessage(R.string.refresh_profile_household_main_shopper_change_data);
                        }
                    }
                }
                return;
        }
    }
}
