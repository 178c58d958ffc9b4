package app.auth;

import android.view.View;

import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdChildDetailsFragment;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click binding of the children screen: 0 continue, 1 back, any other value the info icon.
 */
public final class ButtonClickListener extends DebouncingOnClickListener {
    public final UpdateHouseholdChildDetailsFragment target;
    public final int kind;

    public ButtonClickListener(UpdateHouseholdChildDetailsFragment target, int kind) {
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
            default:
                target.onInfoClicked();
        }
    }
}
