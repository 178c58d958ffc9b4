/*
 * Declares, for Retrofit, a GET on api/profiles/me/incentives that emits one list of point
 * transactions through RxJava; callers pass the authorization and subscription-key header values
 * and page with numberOfItems and offset.
 */
package com.valbelio.kantar.feature.main.reward.point.webapi;

import com.valbelio.kantar.feature.main.reward.point.webapi.model.PointTransaction;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface PointHistoryApiClient
{
	@GET("api/profiles/me/incentives")
	Observable<List<PointTransaction>> getPointHistory(@Header("Authorization") String authHeader,
	                                       @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
	                                       @Query("numberOfItems") int numberOfItems,
	                                       @Query("offset") int offset);
}
