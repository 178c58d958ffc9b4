/*
 * Retrofit interface for profile endpoints that switch the login method, connect an email account
 * and change the account state. Each call takes the authorization header and the subscription-key
 * header as plain strings, plus a request body. Each returns an RxJava Observable, so the caller
 * chooses when the request runs by subscribing, as SwitchToEmailLoginFragment does for
 * connectAccount.
 */
package com.valbelio.kantar.feature.main.setting.account.webapi;

import com.valbelio.kantar.feature.launcher.registration.webapi.model.AccountPayload;
import com.valbelio.kantar.feature.launcher.registration.webapi.model.ReactivationResponse;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.ConnectAccountRequest;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.SwitchToEmailRequest;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.SwitchToFacebookRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface SwitchLoginApiClient {


    @POST("api/profiles/SwitchtoFacebook")
    Observable<Object> switchToFacebook(
            @Header("Authorization") String authHeader,
            @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey,
            @Body SwitchToFacebookRequest connectAccountRequest);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the other relative paths here.
     */
    @PUT("/api/profiles/connectaccount")
    Observable<Void> connectAccount(
            @Header("Authorization") String authHeader,
            @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey,
            @Body ConnectAccountRequest connectAccountRequest);

    @POST("api/profiles/me/switchtoemail")
    Observable<Void> switchToEmail(
        @Header("Authorization") String authHeader,
        @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey,
        @Body SwitchToEmailRequest connectAccountRequest);

    /**
     * Deactivation and deletion post the same payload type to the same path, so only the
     * AccountPayload contents the caller builds tell them apart.
     */
    @POST("api/profiles/me/account_state")
    Observable<ReactivationResponse> deactivateAccount(
            @Header("Authorization") String authHeader,
            @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey,
            @Body AccountPayload accountPayload);

    @POST("api/profiles/me/account_state")
    Observable<ReactivationResponse> deleteAccount(
            @Header("Authorization") String authHeader,
            @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey,
            @Body AccountPayload accountPayload);

}
