/*
 * Declares the Retrofit endpoint for a token refresh. It sends the refresh token as the
 * Authorization header and the subscription key in its own header.
 */
package com.valbelio.kantar.shared.webapi;

import com.valbelio.kantar.shared.webapi.model.RefreshTokenResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

interface TokenApiClient {

    /**
     * Retrofit leaves out a header whose argument is null.
     */
    @POST("api/profiles/token")
    Observable<RefreshTokenResponse> refreshToken(@Header("Authorization") String refreshToken,
                                                  @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey);
}
