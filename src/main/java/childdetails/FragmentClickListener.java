/*
 * Routes a debounced click on the children step of the household flow to one of three fragment
 * handlers, chosen by the kind fixed at construction.
 */
package childdetails;

import android.view.View;

import com.valbelio.kantar.feature.demographic.householdchild.HouseholdChildDetailsFragment;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click binding of the children step: 0 continue, 1 back, any other value the info icon.
 */
public final class FragmentClickListener extends DebouncingOnClickListener {
    public final HouseholdChildDetailsFragment target;
    public final int kind;

    public FragmentClickListener(HouseholdChildDetailsFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void doClick(View view) {
        switch (kind) {
            case 0:
                target.onContinueClicked();
                return;
            case 1:
                target.onBackClicked();
                return;
            // Any kind other than 0 or 1, e.g. 2, falls through to the info handler.
            default:
                target.onInfoClicked();
        }
    }
}
