/*
 * Turns a pull-to-refresh swipe on the voucher page into a RefreshEvent posted on the presenter's
 * event bus.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.retailerpages;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import refresh.RefreshEvent;
import voucherhome.VouchersPresenter;

public final class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final RetailerVouchersPageFragment fragment;

    public PullToRefreshListener(RetailerVouchersPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ((VouchersPresenter) fragment.getPresenter()).getEventBus().post(new RefreshEvent());
        // The spinner is cleared right after posting, so it does not wait for whatever handles the
        // event to finish.
        fragment.mPullToRefreshLayout.setRefreshing(false);
    }
}
