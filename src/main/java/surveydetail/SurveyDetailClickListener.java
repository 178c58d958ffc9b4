package surveydetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.main.survey.detail.SurveyDetailFragment;

/**
 * Click listener of the survey detail buttons; action picks the fragment method: 0 view receipt,
 * 1 back, any other value begin.
 */
public final class SurveyDetailClickListener extends DebouncingOnClickListener {
    public final SurveyDetailFragment target;
    public final int action;

    public SurveyDetailClickListener(SurveyDetailFragment target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void doClick(View view) {
        switch (action) {
            case 0:
                target.onSurveyDetailActionViewReceiptClicked();
                return;
            case 1:
                target.onSurveyDetailActionBackClicked();
                return;
            default:
                target.onSurveyDetailActionBeginClicked();
                return;
        }
    }
}
