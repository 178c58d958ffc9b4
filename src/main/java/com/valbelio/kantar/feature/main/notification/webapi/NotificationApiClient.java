/*
 * Retrofit description of the notification endpoints, with paths relative to the client's base URL
 * and each call returned as an RxJava Observable. Both calls send the same two headers: an
 * Authorization token and an Ocp-Apim-Subscription-Key value.
 */
package com.valbelio.kantar.feature.main.notification.webapi;

import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.feature.main.notification.webapi.model.NotificationStatusPayload;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationApiClient {

    /**
     * numberOfItems and offset go into the query string, so 20 and 40 give
     * ?numberOfItems=20&offset=40.
     */
    @GET("api/profiles/me/notifications")
    Observable<List<Notification>> getNotifications(@Header("Authorization") String token,
                                                               @Header("Ocp-Apim-Subscription-Key") String platform,
                                                               @Query("numberOfItems") int numberOfItems,
                                                               @Query("offset") int offset);

    /**
     * The id fills {id} in the path, and the payload is serialized as the request body.
     */
    @PUT("api/profiles/me/notifications/{id}/status")
    Observable<Void> updateNotificationStatus(@Header("Authorization") String token,
                                          @Header("Ocp-Apim-Subscription-Key") String platform,
                                          @Path("id") String id,
                                          @Body NotificationStatusPayload payload);
}
