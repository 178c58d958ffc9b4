/*
 * Retrofit interface for the signed-in profile's receipts. Each call sends an Authorization header
 * and an Ocp-Apim-Subscription-Key header, and each returns an RxJava Observable.
 */
package com.valbelio.kantar.feature.main.receipt.webapi;

import com.valbelio.kantar.feature.main.receipt.webapi.model.ChallengePayload;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ReceiptApiClient {
   /**
    * Sends the ChallengePayload as the body to the status path of one receipt; the response
    * carries no body (Void).
    */
   @PUT("api/profiles/me/receipts/{id}/status")
   Observable<Void> challengeReceipt(@Header("Authorization") String authorization, @Header("Ocp-Apim-Subscription-Key") String subscriptionKey, @Path("id") String id, @Body ChallengePayload payload);

   /**
    * Each map entry becomes one query parameter on the receipts list request.
    */
   @GET("api/profiles/me/receipts")
   Observable<List<Receipt>> getFilterReceipts(@Header("Authorization") String authorization, @Header("Ocp-Apim-Subscription-Key") String subscriptionKey, @QueryMap Map<String, String> queryParams);

   @GET("api/profiles/me/receipts/{id}")
   Observable<Receipt> getReceipt(@Header("Authorization") String authorization, @Header("Ocp-Apim-Subscription-Key") String subscriptionKey, @Path("id") String id);

   /**
    * Same path, headers and parameters as getFilterReceipts; only the query map passed in tells
    * the two apart.
    */
   @GET("api/profiles/me/receipts")
   Observable<List<Receipt>> getReceipts(@Header("Authorization") String authorization, @Header("Ocp-Apim-Subscription-Key") String subscriptionKey, @QueryMap Map<String, String> queryParams);
}
