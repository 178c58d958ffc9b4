/*
 * Declares the Retrofit endpoint that fetches the prize-draw winners list; Retrofit generates the
 * implementation, and callers pass the access token and subscription key as headers on every
 * request.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw.webapi;

import com.valbelio.kantar.feature.main.reward.prizedraw.webapi.model.PrizeDrawWinner;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

interface PrizeDrawApiClient {

    @GET("api/rewards/winners")
    Observable<List<PrizeDrawWinner>> getWinners(@Header("Authorization") String authToken,
            @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey);

}
