/*
 * Declares the reset-free registration web API as a Retrofit interface, so Retrofit builds the
 * implementation and each call returns an RxJava Observable. All three endpoints are POSTs that
 * send the API-management subscription key as a header. Registration sends a RegistrationPayload
 * body, and reactivation also needs an Authorization header. Nothing is sent until a caller
 * subscribes to the returned Observable.
 */
package com.valbelio.kantar.feature.launcher.registration.webapi;

import com.valbelio.kantar.feature.launcher.registration.webapi.model.AccountPayload;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.ReactivationResponse;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.RegistrationPayload;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.RegistrationResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RegistrationApiClient {

    /**
     * Plain registration; the payload is serialised as the JSON request body and the reply is
     * parsed into a RegistrationResponse.
     */
    @POST("api/profiles")
    Observable<RegistrationResponse> register(
        @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey,
        @Body RegistrationPayload registrationPayload);

    /**
     * Takes the same inputs as register but targets a different path, so a caller picks the
     * variant by which method it invokes.
     */
    @POST("api/profiles/piregistration")
    Observable<RegistrationResponse> secureRegister(
        @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey,
        @Body RegistrationPayload registrationPayload);

    /**
     * The caller must pass the complete Authorization header value, because it is sent as given.
     */
    @POST("api/profiles/me/account_state")
    Observable<ReactivationResponse> reactivate(
        @Header("Authorization") String authToken,
        @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
        @Body AccountPayload accountPayload);

}
