/*
 * Retrofit description of the two scratch-card endpoints for the signed-in profile. Each call
 * sends the token in the Authorization header and the subscription key in its own header. Each
 * returns an Observable that Retrofit builds at runtime from these annotations.
 */
package com.valbelio.kantar.feature.main.reward.scratchcard.webapi;

import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.model.ScratchCard;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

interface ScratchCardApiClient {

    @GET("api/profiles/me/scratchcards")
    Observable<List<ScratchCard>> getScratchcards(
            @Header("Authorization") String passportId,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey
    );

    /**
     * The card id fills the {scratchcardId} path segment; the response body is typed as Void, so
     * callers learn only whether the call succeeded or failed.
     */
    @PUT("api/profiles/me/scratchcards/{scratchcardId}")
    Observable<Void> markScratchcardComplete(
            @Header("Authorization") String passportId,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Path("scratchcardId") String scratchcardId
    );

}
