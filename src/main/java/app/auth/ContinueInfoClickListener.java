/*
 * Sends a debounced click to the adult-details fragment. Variant 0 calls onContinueClicked, and
 * any other value calls onInfoClicked.
 */
package app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdAdultDetailsFragment;

public final class ContinueInfoClickListener extends DebouncingOnClickListener {
    public final UpdateHouseholdAdultDetailsFragment fragment; public final int variant;
    public ContinueInfoClickListener(UpdateHouseholdAdultDetailsFragment f,int v_) { super(); fragment=f; variant=v_; }
    /**
     * Called by ButterKnife's DebouncingOnClickListener, which ignores clicks that arrive before
     * it re-enables itself.
     */
    @Override public void doClick(View view) {
        switch (variant) {
            case 0: {
                fragment.onContinueClicked();
                break;
            }
            default: {
                fragment.onInfoClicked();
                break;
            }
        }
    }
}
