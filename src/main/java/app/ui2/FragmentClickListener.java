/*
 * Routes a debounced click to one fragment callback chosen by an integer mode, so a single
 * listener class can serve several screens. The constructor pairs a fragment with a mode, and
 * doClick casts the fragment to the type that mode expects before calling its handler, so the two
 * must always be supplied as a matching pair.
 */
package app.ui2;

import android.app.Fragment;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.demographic.householdearnershopper.HHEarnerShopperDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdnew.HouseholdQuestionFragment;
import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordFragment;
import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangeFragment;
import com.valbelio.kantar.feature.main.setting.account.ralratia.RalraTiaFragment;
import com.valbelio.kantar.feature.refreshprofile.summary.RefreshProfileSummaryFragment;
import com.valbelio.kantar.shared.android.dialogfragment.GenericCheckboxDialog;

public final class FragmentClickListener extends DebouncingOnClickListener {
    public final Fragment fragment;
    /**
     * Selects the handler: values 0 to 5 map to specific fragment types, and any other value
     * treats the fragment as a GenericCheckboxDialog.
     */
    public final int mode;

    public FragmentClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // A fragment and mode that do not match fail here with ClassCastException; for example,
        // mode 3 with a ResetPasswordFragment cannot be cast to RalraTiaFragment.
        switch (this.mode) {
            case 0:
                ((ResetPasswordFragment) this.fragment).onButtonLoginClick();
                return;
            case 1:
                ((EmailChangeFragment) this.fragment).onButtonActionClicked();
                return;
            case 2:
                ((HHEarnerShopperDetailsFragment) this.fragment).onContinueClicked();
                return;
            case 3:
                ((RalraTiaFragment) this.fragment).onRalraTiaContinue();
                return;
            case 4:
                ((RefreshProfileSummaryFragment) this.fragment).onSurveySummaryAction();
                return;
            case 5:
                ((HouseholdQuestionFragment) this.fragment).onContinueClicked();
                return;
            default:
                ((GenericCheckboxDialog) this.fragment).onPositiveButtonClicked();
                return;
        }
    }
}
