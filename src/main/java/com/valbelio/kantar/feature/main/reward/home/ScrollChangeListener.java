/*
 * Scroll listener for a RewardHomeFragment. On each scroll callback it reaches the fragment's
 * mScrollView and reads its top position, ignoring the scroll offsets it receives.
 */
package com.valbelio.kantar.feature.main.reward.home;

import androidx.core.widget.NestedScrollView;


public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final RewardHomeFragment fragment;

    public ScrollChangeListener(RewardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The result is not used.
        fragment.mScrollView.getTop();
    }
}
