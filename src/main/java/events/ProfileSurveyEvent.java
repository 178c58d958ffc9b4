package events;

import com.valbelio.kantar.feature.demographic.model.SurveyListModel;

/**
 * Posted to open the given profile survey.
 */
public final class ProfileSurveyEvent {
    public final SurveyListModel model;

    public ProfileSurveyEvent(SurveyListModel model) {
        this.model = model;
    }
}
