/*
 * Click handler for the main-earner and main-shopper check boxes of one household member. It keeps
 * an already held role checked, and otherwise asks the fragment to show its change dialog for that
 * role.
 */
package app.refreshprofile;

import android.view.View;
import android.widget.CheckBox;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;

public final class MainRoleCheckListener
implements View.OnClickListener {
    public final CheckBox checkBox;
    public final IndividualDetailModel model;
    public final RefreshHouseholdQuestionFragment fragment;
    /**
     * 0 handles the main earner role; any other value handles main shopper, which is passed on to
     * the dialog as 1.
     */
    public final int roleType;
    public final int index;

    public MainRoleCheckListener(RefreshHouseholdQuestionFragment refreshHouseholdQuestionFragment, IndividualDetailModel individualDetailModel, CheckBox checkBox, int n, int n2) {
        this.roleType = n2;
        this.fragment = refreshHouseholdQuestionFragment;
        this.model = individualDetailModel;
        this.checkBox = checkBox;
        this.index = n;
    }

    @Override
    public final void onClick(View view) {
        switch (roleType) {
            case 0: {
                // The click has already toggled the box, so a member who holds the role gets it
                // checked again, and the role cannot be removed by unticking.
                if (this.model.isMainEarner) {
                    this.checkBox.setChecked(true);
                    return;
                }
                this.fragment.showChangeMainEarnerDialog(this.checkBox, this.index, 0);
                return;
            }
            default: {
                if (this.model.isMainShopper) {
                    this.checkBox.setChecked(true);
                    return;
                }
                this.fragment.showChangeMainEarnerDialog(this.checkBox, this.index, 1);
                return;
            }
        }
    }
}
