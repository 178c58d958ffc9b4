package events;

import com.valbelio.kantar.feature.demographic.model.SurveyListModel;

/**
 * Posted to send the answers of the given profile survey.
 */
public final class SurveyListEvent {
    public final SurveyListModel model;

    public SurveyListEvent(SurveyListModel model) {
        this.model = model;
    }
}
