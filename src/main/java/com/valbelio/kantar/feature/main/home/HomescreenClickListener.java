/*
 * Click listener that captures a presenter and a homescreen response so a view holder can pass a
 * click straight to a static handler. The code fixed at construction chooses that handler.
 */
package com.valbelio.kantar.feature.main.home;

import android.view.View;

import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;

public final class HomescreenClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragmentPresenter presenter;
    public final HomescreenResponse response;

    public HomescreenClickListener(HomeFragmentPresenter homeFragmentPresenter, HomescreenResponse homescreenResponse, int i) {
        this.action = i;
        this.presenter = homeFragmentPresenter;
        this.response = homescreenResponse;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        HomescreenResponse homescreenResponse = this.response;
        HomeFragmentPresenter homeFragmentPresenter = this.presenter;
        // Only 0 reaches the survey handler. Every other value, not just 1, goes to the
        // profile-refresh handler, so an unexpected code still triggers that action.
        switch (i) {
            case 0:
                HomeFragment.InfoViewHolder.onSurveyItemClick(homeFragmentPresenter, homescreenResponse, view);
                return;
            default:
                HomeFragment.InfoViewHolder.onRefreshProfileClick(homeFragmentPresenter, homescreenResponse, view);
                return;
        }
    }
}
