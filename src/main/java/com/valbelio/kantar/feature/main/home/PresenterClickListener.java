/*
 * Click listener that routes taps from several home view holders to static presenter handlers. It
 * stores only the presenter and an action code fixed at construction. Each code corresponds to one
 * button or row.
 */
package com.valbelio.kantar.feature.main.home;

import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragmentPresenter presenter;

    public PresenterClickListener(HomeFragmentPresenter homeFragmentPresenter, int i) {
        this.action = i;
        this.presenter = homeFragmentPresenter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        HomeFragmentPresenter homeFragmentPresenter = this.presenter;
        // Codes 0 to 6 map in order to the online, active item, invite friend, feedback declined,
        // feedback completed, profile survey finish and token counter handlers. 7 or any other
        // value opens the scratchcards handler.
        switch (i) {
            case 0:
                HomeFragment.ActiveItemInfoViewHolder.onShoppixOnlineClick(homeFragmentPresenter, view);
                return;
            case 1:
                HomeFragment.ActiveItemInfoViewHolder.onActiveItemClick(homeFragmentPresenter, view);
                return;
            case 2:
                HomeFragment.InfoViewHolder.onInviteFriendClick(homeFragmentPresenter, view);
                return;
            case 3:
                HomeFragment.InfoViewHolder.onFeedBackDeclinedClick(homeFragmentPresenter, view);
                return;
            case 4:
                HomeFragment.InfoViewHolder.onFeedBackCompletedClick(homeFragmentPresenter, view);
                return;
            case 5:
                HomeFragment.InfoViewHolder.onProfileSurveyFinishClick(homeFragmentPresenter, view);
                return;
            case 6:
                HomeFragment.ShelvesHeaderViewHolder.onTokenCounterClick(homeFragmentPresenter, view);
                return;
            default:
                HomeFragment.ShelvesHeaderViewHolder.onScratchcardsButtonClick(homeFragmentPresenter, view);
                return;
        }
    }
}
