package app.survey;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View of the survey screen (SurveyDeliveryFragment). Adds nothing to MvpView.
 */
public interface SurveyDeliveryView extends MvpView {
}
