/*
 * Connects the survey summary fragment's view fields to an inflated view tree and clears them
 * again. The constructor looks up each required view by id and fails, naming the field, if one is
 * missing or has the wrong type. It also attaches a ClickHandler to the action button. unbind
 * nulls every field, detaches that listener and may run only once.
 */
package com.valbelio.kantar.feature.main.survey.summary;

import app.actions.ClickHandler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class SurveySummaryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    public SurveySummaryFragment target;

    /**
     * Kept apart from target.mAction so unbind can still remove the click listener after the
     * fragment's fields are nulled.
     */
    public View summaryActionView;

    public SurveySummaryFragment_ViewBinding(final SurveySummaryFragment target, View source) {
        this.target = target;

        View view;
        target.mSurveyName = Utils.findRequiredViewAsType(source, R.id.survey_summary_name, "field 'mSurveyName'", TextView.class);
        target.mSurveyValue = Utils.findRequiredViewAsType(source, R.id.survey_summary_value, "field 'mSurveyValue'", TextView.class);
        target.mSurveyText = Utils.findRequiredViewAsType(source, R.id.survey_summary_text, "field 'mSurveyText'", TextView.class);
        target.mSurveyIconText = Utils.findRequiredViewAsType(source, R.id.survey_summary_icon_text, "field 'mSurveyIconText'", TextView.class);
        // Looked up as a plain View first because it feeds both the mAction field and the click
        // listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.survey_summary_action, "field 'mAction' and method 'onSurveySummaryAction'");
        target.mAction = Utils.castView(view, R.id.survey_summary_action, "field 'mAction'", Button.class);
        summaryActionView = view;
        // The listener holds a reference to the fragment, so unbind must remove it.
        view.setOnClickListener(new ClickHandler(target, 21));
        target.mPointsEarnedContainer = Utils.findRequiredViewAsType(source, R.id.survey_points_earned_container, "field 'mPointsEarnedContainer'", ViewGroup.class);
    }

    @Override
    public final void unbind() {
        SurveySummaryFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurveyName = null;
        target.mSurveyValue = null;
        target.mSurveyText = null;
        target.mSurveyIconText = null;
        target.mAction = null;
        target.mPointsEarnedContainer = null;

        summaryActionView.setOnClickListener(null);
        summaryActionView = null;
    }
}
