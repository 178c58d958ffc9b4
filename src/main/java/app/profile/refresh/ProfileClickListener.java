/*
 * Debounced click listener serving three fragment buttons by kind: 0 opens the date of birth
 * picker, 1 runs the postcode lookup, and any other value calls continueClicke.
 */
package app.profile.refresh;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.refreshprofile.user.RefreshUserDetailFragment;

public final class ProfileClickListener extends DebouncingOnClickListener {
    public final RefreshUserDetailFragment fragment;
    public final int kind;

    public ProfileClickListener(RefreshUserDetailFragment refreshUserDetailFragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = refreshUserDetailFragment;
    }

    /**
     * Called by the debouncing base class, which drops clicks that arrive too soon after an
     * accepted one.
     */
    @Override
    public final void doClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.showDateOfBirthPicker();
                return;
            case 1:
                this.fragment.onPostcodeFindButtonClicked();
                return;
            default:
                this.fragment.continueClicke();
                return;
        }
    }
}
