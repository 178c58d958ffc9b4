/*
 * Debounced click handler for the refresh earner-shopper fragment, where the type fixed at
 * construction picks the action. Type 0 selects main shopper, 1 selects main earner, and any other
 * value calls onActionClickDone.
 */
package app.mac;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.refreshprofile.mainernershopper.RefreshMainEarnerShopperFragment;

public final class RefreshShopperClickListener extends DebouncingOnClickListener {

    public final /* synthetic */ RefreshMainEarnerShopperFragment fragment;

    public final /* synthetic */ int type;

    public /* synthetic */ RefreshShopperClickListener(RefreshMainEarnerShopperFragment refreshMainEarnerShopperFragment, int type) {
        this.type = type;
        this.fragment = refreshMainEarnerShopperFragment;
    }

    @Override
    public final void doClick(View view) {
        // doClick runs through DebouncingOnClickListener, which ignores further clicks until it
        // re-enables itself, so a quick double tap reaches the fragment once.
        switch (this.type) {
            case 0:
                this.fragment.selectMainShopper();
                return;
            case 1:
                this.fragment.selectMainEarner();
                return;
            default:
                this.fragment.onActionClickDone();
                return;
        }
    }
}
