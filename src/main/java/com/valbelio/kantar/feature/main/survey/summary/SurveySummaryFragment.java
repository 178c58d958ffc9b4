/*
 * Shows the summary screen for one Survey taken from the fragment arguments. An on-completion flag
 * in the same arguments decides the text and the button's action. onFragmentViewCreated shows or
 * hides the points row, then sets the title, body text, icon visibility and button label from the
 * flag. onSurveySummaryAction reads the flag again, so the button either posts an OpenVoucherEvent
 * on the event bus or pops the back stack. The bound view fields must already be filled by the
 * binding class before onFragmentViewCreated uses them.
 */
package com.valbelio.kantar.feature.main.survey.summary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import app.main.home.OpenVoucherEvent;

public class SurveySummaryFragment extends BaseFragment {

    /**
     * Points must be above this to be shown, so a survey with 0 points hides the row.
     */
    private static final int DEFAULT_VALUE = 0;

    @BindView(R.id.survey_summary_name)
    TextView mSurveyName;

    @BindView(R.id.survey_summary_value)
    TextView mSurveyValue;

    @BindView(R.id.survey_summary_text)
    TextView mSurveyText;

    @BindView(R.id.survey_summary_icon_text)
    TextView mSurveyIconText;

    @BindView(R.id.survey_summary_action)
    Button mAction;

    @BindView(R.id.survey_points_earned_container)
    ViewGroup mPointsEarnedContainer;

    public SurveySummaryFragment() {
    }

    public SurveySummaryFragment(int i) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_survey_summary;
    }

    @Override
    public final void onFragmentViewCreated(View root, Bundle savedInstanceState) {
        // getArguments() must not be null; a fragment made without arguments fails here with a
        // NullPointerException, before the survey check.
        Survey survey = getArguments().getParcelable("com.shoppix.survey");

        if (survey == null) {
            throw new IllegalArgumentException("A survey object is required");
        }

        // getPointsEarned turns a null count into 0, so a survey without points takes the GONE
        // branch; 15 points shows "15".
        if (survey.getPointsEarned() > DEFAULT_VALUE) {
            mPointsEarnedContainer.setVisibility(View.VISIBLE);
            // String.valueOf is needed because setText(int) would treat the number as a string
            // resource id.
            mSurveyValue.setText(String.valueOf(survey.getPointsEarned()));
        } else {
            mPointsEarnedContainer.setVisibility(View.GONE);
        }

        // The flag defaults to false, so a caller that leaves it out gets the browse view with the
        // survey's own name.
        if (getArguments().getBoolean("com.shoppix.on_completion", false)) {
            mSurveyName.setText(R.string.survey_summary_survey_complete);
            mSurveyText.setText(R.string.survey_detail_text);
            mSurveyIconText.setVisibility(View.GONE);
            mAction.setText(R.string.survey_summary_action_done);
        } else {
            mSurveyName.setText(survey.surveyInAppName);
            mSurveyText.setText(R.string.survey_summary_text);
            mSurveyIconText.setVisibility(View.VISIBLE);
            mAction.setText(R.string.survey_summary_action_return_to_surveys);
        }
    }

    @OnClick(R.id.survey_summary_action)
    public void onSurveySummaryAction() {
        // Reads the same flag as onFragmentViewCreated, so the button label and its action stay in
        // step.
        if (getArguments().getBoolean("com.shoppix.on_completion", false)) {
            this.getEventBus().post(new OpenVoucherEvent());
        } else {
            // getActivity() is null once the fragment is detached; the click is then ignored.
            if (getActivity() != null) {
                getActivity().getFragmentManager().popBackStack();
            }
        }
    }
}
