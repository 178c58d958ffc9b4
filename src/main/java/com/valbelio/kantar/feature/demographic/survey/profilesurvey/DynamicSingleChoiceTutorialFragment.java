/*
 * Intro screen shown before the single-choice survey. The Begin button posts a ProfileSurveyEvent
 * carrying the model from the "com.shoppix.model" argument, and Cancel runs the activity's back
 * press. On resume, an optional title argument sets the toolbar text the same way the question
 * screen does.
 */
package com.valbelio.kantar.feature.demographic.survey.profilesurvey;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.model.SurveyListModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import app.factory.ProfileSessionPresenter;

import events.ProfileSurveyEvent;

public class DynamicSingleChoiceTutorialFragment extends BaseFragment {

    /**
     * Placeholder until onFragmentViewCreated loads the model from the arguments; Begin posts
     * whichever model is held at that moment.
     */
    public SurveyListModel surveyModel = new SurveyListModel();

    @Override public final int getFragmentViewId() {
        return R.layout.fragment_tutorial_sec_survey;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * The presenter must be a ProfileSessionPresenter, or the cast inside throws when the button
     * is tapped.
     */
    @OnClick(R.id.btn_begin)
    public void onBeginClicked() {
        ((ProfileSessionPresenter) getPresenter()).getEventBus()
                .post(new ProfileSurveyEvent(surveyModel));
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // The arguments must contain the model under this key; the question screens read it under
        // the same key.
        surveyModel = getArguments().getParcelable("com.shoppix.model");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A title of 0, or none, leaves the toolbar unchanged and does not turn on up navigation.
        int titleResId = getArguments().getInt("com.shoppix.title", 0);
        if (titleResId != 0) {
            TextView title = getActivity().findViewById(R.id.demographic_toolbar_text);
            title.setText(getString(titleResId));
            title.setVisibility(View.VISIBLE);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(getResources().getColor(R.color.mainTextColorPrimary));
            title.setTextSize(18f);
            showHomeAsUp();

        }
    }
}
