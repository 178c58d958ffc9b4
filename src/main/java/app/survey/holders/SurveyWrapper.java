/*
 * Immutable wrapper whose survey is fixed at construction; a null survey is accepted unchecked.
 */
package app.survey.holders;

import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;

public final class SurveyWrapper {
    public final Survey survey;

    public SurveyWrapper(Survey survey) {
        this.survey = survey;
    }
}
