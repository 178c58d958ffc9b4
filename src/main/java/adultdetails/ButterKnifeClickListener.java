package adultdetails;

import android.view.View;

import com.valbelio.kantar.feature.demographic.householdadult.HouseholdAdultDetailsFragment;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click binding of the adults step: 0 continue, any other value the info icon.
 */
public final class ButterKnifeClickListener extends DebouncingOnClickListener {
    public final HouseholdAdultDetailsFragment target;
    public final int kind;

    public ButterKnifeClickListener(HouseholdAdultDetailsFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void doClick(View view) {
        if (kind == 0) {
            target.onContinueClicked();
        } else {
            target.onInfoClicked();
        }
    }
}
