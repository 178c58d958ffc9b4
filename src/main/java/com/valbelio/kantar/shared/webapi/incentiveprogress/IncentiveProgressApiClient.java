/*
 * Declares a Retrofit GET to api/profiles/me/incentive_status that sends the given Authorization
 * and Ocp-Apim-Subscription-Key header values and emits the decoded IncentiveProgress through an
 * RxJava Observable.
 */
package com.valbelio.kantar.shared.webapi.incentiveprogress;

import com.valbelio.kantar.shared.webapi.incentiveprogress.model.IncentiveProgress;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface IncentiveProgressApiClient {

    @GET("api/profiles/me/incentive_status")
    Observable<IncentiveProgress> getIncentiveProgress(@Header("Authorization") String authorizationToken,
                                                       @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey);
}
