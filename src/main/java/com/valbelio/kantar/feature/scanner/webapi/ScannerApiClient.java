package com.valbelio.kantar.feature.scanner.webapi;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.feature.scanner.webapi.model.CreateReceiptResponse;
import com.valbelio.kantar.feature.scanner.webapi.model.ImageContainerResponse;
import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptCompleteSurveyPayload;
import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptCreatePayload;
import com.valbelio.kantar.feature.scanner.webapi.model.UpdateReceiptImagePayload;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Class providing access functionality to the receipt upload api
 *
 */
public interface ScannerApiClient {

    /**
     * Calls the Receipt API to create placeholder in the API
     *
     * @return When subscribed, API response with the created receipt id, timestamp and status
     */
    @POST("api/profiles/me/receipts")
    Observable<CreateReceiptResponse> createReceipt(
            @Header("Authorization") String token,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Body ReceiptCreatePayload receiptCreatePayload);

    /**
     * Calls the Receipt API to get an image container to upload to
     *
     * @return When subscribed, API response with SAS token and the target upload URL
     */
    @GET("api/profiles/me/receipts/{receiptId}/image_url")
    Observable<ImageContainerResponse> getImageContainer(
            @Header("Authorization") String token,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Path("receiptId") String receiptId);

    /**
     * Calls the Receipt API to update images status in the receipt record
     *
     * @return When subscribed, completes once the images are updated
     */
    @PUT("api/profiles/me/receipts/{receiptId}/images")
    Observable<Void> updateReceiptImages(
            @Header("Authorization") String token,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Path("receiptId") String receiptId,
            @Body UpdateReceiptImagePayload updateReceiptImagePayload);

    /**
     * Calls the Receipt API to get the receipt
     *
     * @return When subscribed, API response with the receipt
     */
    @GET("api/profiles/me/receipts/{receiptId}")
    Observable<Receipt> getReceipt(
            @Header("Authorization") String token,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Path("receiptId") String receiptId);

    /**
     * Submits the trip survey answers for a receipt. Every call in this client takes the bearer
     * token and the subscription key header. Unlike the other calls, this one wraps the body in
     * Response. With the RxJava adapter, a non-2xx status then arrives as an emitted value rather
     * than an error, so callers must check the status code themselves. The body itself is empty.
     */
    @PUT("api/profiles/me/receipts/{receiptId}/quick_trip_survey")
    Observable<Response<Void>> completeReceiptSurvey(
            @Header("Authorization") String token,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Path("receiptId") String receiptId,
            @Body ReceiptCompleteSurveyPayload payload);

}
