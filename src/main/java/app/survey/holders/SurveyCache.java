/*
 * Mutable holder for a single survey, null until it is assigned.
 */
package app.survey.holders;

import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;

public final class SurveyCache {
    public Survey survey;
}
