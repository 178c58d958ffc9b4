/*
 * Declares the Retrofit calls for the current profile's survey instances, each returned as an
 * RxJava Observable. Every call takes an Authorization header and a subscription-key header from
 * the caller. The list call pages with numberOfItems and offset query values. The detail call
 * fetches one instance by id, and the completion call posts a map of integer values as the request
 * body.
 */
package com.valbelio.kantar.feature.main.survey.webapi;

import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SurveyApiClient {

    @GET("api/profiles/me/survey_instances")
    Observable<List<Survey>> getSurveys(
            @Header("Authorization") String authorization,
            @Header("Ocp-Apim-Subscription-Key") String primaryKey,
            @Query("numberOfItems") int numberOfItems,
            @Query("offset") int offset
    );

    @GET("api/profiles/me/survey_instances/{surveyInstanceId}")
    Observable<Survey> getSurveyDetail(
            @Header("Authorization") String authorization,
            @Header("Ocp-Apim-Subscription-Key") String primaryKey,
            @Path("surveyInstanceId") String surveyInstanceId
    );

    /**
     * Observable<Void> carries no usable body, so callers learn only success or error.
     */
    @POST("api/profiles/me/survey_instances/{surveyInstanceId}/completed")
    Observable<Void> markSurveyComplete(
            @Header("Authorization") String authorization,
            @Header("Ocp-Apim-Subscription-Key") String primaryKey,
            @Path("surveyInstanceId") String surveyInstanceId,
            @Body Map<String, Integer> pointsEarnedMap
    );
}
