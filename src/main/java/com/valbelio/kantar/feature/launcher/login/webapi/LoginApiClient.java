/*
 * Declares Retrofit endpoints for signing in with a LoginPayload and for checking a Facebook
 * access token. Each returns an RxJava Observable, so no request goes out until it is subscribed.
 */
package com.valbelio.kantar.feature.launcher.login.webapi;

import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginPayload;
import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginResponse;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.SwitchToFacebookRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoginApiClient {

    @POST("api/profiles/login")
    Observable<LoginResponse> login(@Header("Ocp-Apim-Subscription-Key")String token, @Body LoginPayload loginPayload);

    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL,
     * not against the base URL's own path.
     */
    @POST("/api/profiles/pilogin")
    Observable<LoginResponse> secureLogin(@Header("Ocp-Apim-Subscription-Key")String clientId, @Body LoginPayload loginPayload);

    @POST("api/profiles/me/validatefacebook")
    Observable<Boolean> validateFacebookAccessToken(@Header("Authorization") String authToken, @Header("Ocp-Apim-Subscription-Key") String subscriptionKey, @Body SwitchToFacebookRequest switchToFacebookRequest);

}
