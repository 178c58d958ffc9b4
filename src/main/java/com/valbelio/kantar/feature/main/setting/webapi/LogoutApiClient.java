package com.valbelio.kantar.feature.main.setting.webapi;

import com.valbelio.kantar.feature.main.home.webapi.model.ProfileReferralStatus;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit interface for logging out and for the referral details of the invite screen. Both calls
 * take the Authorization bearer token and the Ocp-Apim-Subscription-Key.
 */
public interface LogoutApiClient {

    /**
     * Ends the session on the server. The response has no body.
     */
    @POST("api/profiles/me/logout")
    Observable<Void> logout(@Header("Authorization") String bearerToken,
                            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);

    @GET("api/profiles/me/referralstatus")
    Observable<ProfileReferralStatus> getReferralDetails(@Header("Authorization") String bearerToken,
                                                         @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);
}
