/*
 * Debounced click listener for the reward home fragment; the id fixed at construction picks the
 * handler: 0 token counter, 1 prize draw, 2 store, 3 scratch cards, 4 vouchers, and any other id
 * the shelf. One class serves all six buttons, so each view needs its own instance with the
 * matching id.
 */
package reward.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.main.reward.home.RewardHomeFragment;

public final class RewardHomeClickListener extends DebouncingOnClickListener {
    public final int id;
    public final RewardHomeFragment fragment;

    public RewardHomeClickListener(RewardHomeFragment rewardHomeFragment, int clickId) {
        this.id = clickId;
        this.fragment = rewardHomeFragment;
    }

    @Override
    public final void doClick(View view) {
    switch (id) {
        case 0:
            fragment.onTokenCounterClicked();
            break;
        case 1:
            fragment.onButtonShowPrizeDrawClick();
            break;
        case 2:
            fragment.onButtonShowStoreClicked();
            break;
        case 3:
            fragment.onButtonSeeScratchCardsClick();
            break;
        case 4:
            fragment.onButtonShowVouchersClick();
            break;
        default:
            fragment.onButtonShowShelfClick();
            break;
    }
    }
}
