/*
 * Retrofit contract for one POST that sends a Waitlist body with a subscription-key header and an
 * access-key header, and emits the server's StatusErrorResponse through an RxJava Observable.
 */
package com.valbelio.kantar.feature.waitlist.webapi;

import com.valbelio.kantar.feature.waitlist.model.Waitlist;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WaitlistApiClient {
    @POST("/api/profiles/waitlist")
    Observable<StatusErrorResponse> saveWaitlistEmail(
            @Header("Ocp-Apim-Subscription-Key") String key,
            @Header("x-access-key") String accessKey,
            @Body Waitlist waitlist);
}
