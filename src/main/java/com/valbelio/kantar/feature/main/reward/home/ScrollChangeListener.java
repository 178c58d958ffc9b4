package com.valbelio.kantar.feature.main.reward.home;

import androidx.core.widget.NestedScrollView;

import scroll.OnScrollChangeListener;

/**
 * Keeps the fragment so that each scroll change can read its scroll view.
 */
public final class ScrollChangeListener implements OnScrollChangeListener {
    public final RewardHomeFragment fragment;

    public ScrollChangeListener(RewardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView scrollView) {
        // The result is not used.
        fragment.mScrollView.getTop();
    }
}
