package app.survey;

import app.actions.ErrorHandler;
import app.survey2.SurveyService;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of the survey screen. The screen reports a completed survey through surveyService;
 * failures go to errorHandler (type 10 of the shared handler).
 */
public final class SurveyDeliveryPresenter extends BaseFeedbackPresenter {
    public final SurveyService surveyService;
    public final ErrorHandler errorHandler = new ErrorHandler(this, 10);

    public SurveyDeliveryPresenter(SurveyService surveyService) {
        this.surveyService = surveyService;
    }
}
