/*
 * Declares the Retrofit endpoints for the home screen: loading homepage data, setting one
 * notification's status, dismissing the demographics trigger popup and posting device version
 * details. Every call takes the same two headers, an Authorization value and a subscription key,
 * which the caller must supply, and each result is an RxJava Observable.
 */
package com.valbelio.kantar.feature.main.home.webapi;

import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginPayload;
import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;
import com.valbelio.kantar.feature.main.notification.webapi.model.NotificationStatusPayload;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

interface HomeApiClient
{
    /**
     * These paths are relative, so Retrofit resolves them against the base URL of the instance
     * that creates this client.
     */
    String URL = "api/profiles/me/homepage";
    String NOTIFICATION_UPDATE_STATUS = "api/profiles/me/notifications/{id}/status";
    String UPDATE_DEVICE_VERSION = "api/profiles/me/pideviceupdate";

    String DEMOGRAPHICS_POPUP_DISMISS = "demographics/usertriggers/dismiss";

    @GET(URL)
    Observable<HomescreenResponse> getHomeScreenData(
            @Header("Authorization") String bearer,
            @Header("Ocp-Apim-Subscription-Key") String key);

    @PUT(NOTIFICATION_UPDATE_STATUS)
    Observable<Void> updateNotificationStatus(
        @Header("Authorization") String bearer,
        @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
        @Path("id") String id,
        @Body NotificationStatusPayload payload
    );

    @PUT(DEMOGRAPHICS_POPUP_DISMISS)
    Observable<Void> dismissTriggerPopup(
        @Header("Authorization") String bearer,
        @Header("Ocp-Apim-Subscription-Key") String key
    );

    /**
     * This is the only POST here, and its body reuses the login payload type.
     */
    @POST(UPDATE_DEVICE_VERSION)
    Observable<Void> updateDeviceVersion(
        @Header("Authorization") String accessToken,
        @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
        @Body LoginPayload payload);
}
