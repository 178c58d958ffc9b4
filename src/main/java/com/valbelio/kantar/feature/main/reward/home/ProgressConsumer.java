/*
 * Success consumer for the incentive-progress request started by RewardHomePresenter.loadProgress.
 * It combines the received IncentiveProgress with the threshold from the presenter's cached
 * Metadata, saves that threshold in preferences, and fills the fragment's token counter, section
 * titles and prize-draw entries line. If no metadata is cached, it gives the same result as a
 * network failure: a NetworkErrorEvent is posted and the content view is hidden.
 */
package com.valbelio.kantar.feature.main.reward.home;

import android.view.View;

import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.incentiveprogress.model.IncentiveProgress;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;
import com.kantarworldpanel.shoppix.R;

import events.ListLoadedEvent;

import events.NetworkErrorEvent;

import io.reactivex.rxjava3.functions.Consumer;

import reward.home.RewardHomeContract;

public final class ProgressConsumer implements Consumer {
    public final RewardHomePresenter presenter;

    public ProgressConsumer(RewardHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // The consumer is registered untyped, so the value is cast here. Any other type throws
        // ClassCastException.
        IncentiveProgress IncentiveProgress = (IncentiveProgress) o;
        final RewardHomePresenter presenter = this.presenter;
        ((RewardHomeContract) presenter.getView()).hideProgressDialog();
        Metadata metadata = presenter.rewardHomeState.getMetadata();
        // Metadata comes from the shared UserService and not from this response. Without it no
        // threshold is known, so nothing is drawn.
        if (metadata != null) {
            int currentBalance = IncentiveProgress.getCurrentPointsBalance();
            int prizeDraws = IncentiveProgress.getNumberOfPrizeDrawEntries();
            int threshold = metadata.getProgressThreshold();
            // Example: threshold 500 and balance 320 give 180 tokens remaining. A balance of 500
            // or 650 gives 0 or -150, which selects the reached-threshold text below. The
            // threshold is also stored under "progress_threshold" with apply(), which writes
            // asynchronously.
            int tokensRemaining = threshold - currentBalance;
            ((UserPrefs) presenter.preferences)
                .prefs.edit()
                .putInt("progress_threshold", threshold)
                .apply();
            final RewardHomeFragment fragment = (RewardHomeFragment) presenter.getView();
            fragment.mContentView.setVisibility(View.VISIBLE);
            // ListLoadedEvent is posted before the counter and titles are filled, so listeners see
            // it while those views still hold their previous values.
            fragment.getEventBus().post(new ListLoadedEvent());
            fragment.mTokenCounter.updateProgress(currentBalance, threshold);
            if (tokensRemaining > 0) {
                fragment.mTokenCounter.setPointToNextVoucher(
                    fragment.getString(R.string.token_counter_text, tokensRemaining));
            } else {
                fragment.mTokenCounter.setPointToNextVoucher(
                    fragment.getString(R.string.token_counter_text_reached_threshold));
            }
            // This fetches the same view object again. Setting the content visible a second time
            // has no further effect.
            final RewardHomeFragment fragment2 = (RewardHomeFragment) presenter.getView();
            fragment2.mContentView.setVisibility(View.VISIBLE);
            fragment2.tvPrizeTitle.setVisibility(View.VISIBLE);
            fragment2.tvStoreTitle.setVisibility(View.VISIBLE);
            fragment2.tvRewardsTitle.setVisibility(View.VISIBLE);
            fragment2.tvPrizeTitle.setText(R.string.reward_home_prize_draws_text);
            fragment2.tvStoreTitle.setText(R.string.reward_home_store_text);
            fragment2.tvRewardsTitle.setText(R.string.reward_home_my_rewards_text);
            fragment2.tvShelfTitle.setText(R.string.reward_home_my_shelf_text);
            // With 3 entries, getQuantityString picks the plural form for 3 and formats the number
            // into it. With 0 or fewer entries, the line is hidden rather than showing a zero
            // count.
            if (prizeDraws > 0) {
                fragment2.prizeDrawsEntriesText.setVisibility(View.VISIBLE);
                String entries = fragment2.prizeDrawsEntriesText.getContext().getResources()
                    .getQuantityString(R.plurals.prize_draws_entries_message, prizeDraws, prizeDraws);
                fragment2.prizeDrawsEntriesText.setText(entries);
            } else {
                fragment2.prizeDrawsEntriesText.setVisibility(View.GONE);
            }
        } else {
            final RewardHomeContract view = (RewardHomeContract) presenter.getView();
            final RewardHomeFragment fragment = (RewardHomeFragment) view;
            fragment.getEventBus().post(new NetworkErrorEvent());
            fragment.mContentView.setVisibility(View.GONE);
        }
    }
}
