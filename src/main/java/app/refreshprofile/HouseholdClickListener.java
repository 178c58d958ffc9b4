/*
 * Debounced click listener that sends a tap on the household question screen to one of two
 * fragment actions, chosen by an action code.
 */
package app.refreshprofile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;

public final class HouseholdClickListener extends DebouncingOnClickListener
{
    public final RefreshHouseholdQuestionFragment fragment;
    /**
     * 0 updates the household; any other value adds a child to the root.
     */
    public final int actionId;

    public HouseholdClickListener(RefreshHouseholdQuestionFragment refreshHouseholdQuestionFragment, int n) {
        this.actionId = n;
        this.fragment = refreshHouseholdQuestionFragment;
    }

    @Override
    public final void doClick(View view) {
        switch (actionId) {
            case 0: {
                this.fragment.upDateHousehold();
                return;
            }
            default: {
                this.fragment.addChildToRoot();
                return;
            }
        }
    }
}
