/*
 * Authenticated web API that, after the base setup with the Retrofit instance and user service,
 * builds a SurveyApiClient implementation from the same Retrofit.
 */
package app.survey2;

import com.valbelio.kantar.feature.main.survey.webapi.SurveyApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

public final class SurveyService extends AuthenticatedWebApi {
  public final SurveyApiClient surveyApi;

  public SurveyService(final Retrofit retrofit, final UserService userService) {
    super(retrofit, userService);
    surveyApi = retrofit.create(SurveyApiClient.class);
  }
}
