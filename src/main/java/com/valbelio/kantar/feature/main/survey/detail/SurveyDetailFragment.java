/*
 * Shows the name, expiry, points range and duration of the Survey passed in the fragment
 * arguments, and turns button taps into event-bus posts. The begin button posts a SurveyHolder
 * wrapping the survey, and the receipt button posts a TextFlag with the survey's receiptId. The
 * click handlers use the survey field, so they depend on onFragmentViewCreated having run first.
 */
package com.valbelio.kantar.feature.main.survey.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import app.model3.TextFlag;
import app.survey.holders.SurveyHolder;

public class SurveyDetailFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;
    @BindView(R.id.survey_detail_action_view_receipt) Button mViewReceiptAction;
    @BindView(R.id.survey_detail_name) TextView mSurveyName;
    @BindView(R.id.survey_detail_title) TextView mSurveyDetailTitle;
    @BindView(R.id.survey_detail_value) TextView mSurveyValue;
    @BindView(R.id.survey_detail_time) TextView mSurveyTime;
    public Survey survey;

    public SurveyDetailFragment() {}

    public SurveyDetailFragment(int i) {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_survey_detail;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // Uses the same "com.shoppix.survey" key as the delivery screen; a missing survey fails
        // view creation with IllegalArgumentException.
        this.survey = this.getArguments().getParcelable("com.shoppix.survey");
        if (this.survey == null) {
            throw new IllegalArgumentException("A survey object is required");
        } else {
            this.mSurveyName.setText(this.survey.surveyInAppName);
            // The time left until expiry is inserted into the survey_detail_available format
            // string.
            this.mSurveyDetailTitle.setText(this.getString(R.string.survey_detail_available, this.survey.getTimeUntilExpiry()));
            this.mSurveyValue.setText(this.survey.getPointsRange());
            this.mSurveyTime.setText(this.survey.surveyTime);
        }
    }

    @OnClick({2131362810})
    public void onSurveyDetailActionBackClicked() {
        this.getActivity().onBackPressed();
    }

    @OnClick({2131362811})
    public void onSurveyDetailActionBeginClicked() {
        RxBus eventBus = this.getEventBus();
        // The survey is wrapped in a new SurveyHolder and posted on the bus, which is the only way
        // this screen starts a survey.
        SurveyHolder holder = new SurveyHolder();
        holder.survey = this.survey;
        eventBus.post(holder);
    }

    @OnClick({2131362812})
    public void onSurveyDetailActionViewReceiptClicked() {
        // Posts a TextFlag holding the survey's receiptId with false as its second argument.
        this.getEventBus().post(new TextFlag(this.survey.receiptId, false));
    }
}
