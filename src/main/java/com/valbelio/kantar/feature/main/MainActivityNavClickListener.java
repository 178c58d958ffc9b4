/*
 * Handles clicks on the main screen's bottom navigation. Each listener holds the MainActivity and
 * a fixed index. A click clears toolbarTextVisible, hides the toolbar text view if it is on
 * screen, then opens the chosen section; rewards and survey taps also send an analytics event.
 */
package com.valbelio.kantar.feature.main;

import android.view.View;

import app.analytics.Analytics;

public final class MainActivityNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityNavClickListener(MainActivity mainActivity, int i) {
        this.index = i;
        this.activity = mainActivity;
    }

    public final int index;

    // The index selects the bottom navigation tab this listener opens.
    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.index) {
            case 0:
                activity.toolbarTextVisible = false;
                // isShown is true only when this view and every ancestor are visible, so the text
                // view's own visibility is left unchanged when a parent is already hidden.
                if (activity.textHomeToolbar.isShown()) {
                    activity.textHomeToolbar.setVisibility(View.GONE);
                }
                activity.showHome();
                return;
            case 1:
                activity.toolbarTextVisible = false;
                if (activity.textHomeToolbar.isShown()) {
                    activity.textHomeToolbar.setVisibility(View.GONE);
                }
                activity.showReceiptList();
                return;
            case 2:
                Analytics.trackEvent("home_rewards_tapped");
                activity.toolbarTextVisible = false;
                if (activity.textHomeToolbar.isShown()) {
                    activity.textHomeToolbar.setVisibility(View.GONE);
                }
                activity.showRewardHome();
                return;
            // Every index other than 0, 1 and 2 lands here and opens the survey list.
            default:
                activity.toolbarTextVisible = false;
                Analytics.trackEvent("home_survey_tapped");
                if (activity.textHomeToolbar.isShown()) {
                    activity.textHomeToolbar.setVisibility(View.GONE);
                }
                activity.showSurveyList();
                return;
        }
    }
}
