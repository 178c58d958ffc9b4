/*
 * Mutable holder with one public survey field, null by default.
 */
package app.survey.holders;

import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;

public final class SurveyHolder {
    public Survey survey;
}
