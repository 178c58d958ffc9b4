package com.valbelio.kantar.feature.main.setting.webapi;

import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptModel;
import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;

/**
 * Retrofit interface for the e-receipt forwarding addresses registered for the user.
 */
public interface ActiveEReceiptClient {

    @GET("api/profiles/me/activesubmissionemail")
    Observable<ActiveEReceiptResponse> getRegisteredEmail(@Header("Authorization") String bearerToken,
                                                          @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);

    /**
     * Makes the chosen address the one the member forwards e-receipts from (the home pop-up).
     */
    @PUT("api/profiles/me/activesubmissionemail")
    Observable<Void> submitSelectedEmail(@Header("Authorization") String bearerToken,
                                         @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
                                         @Body ActiveEReceiptModel model);
}
