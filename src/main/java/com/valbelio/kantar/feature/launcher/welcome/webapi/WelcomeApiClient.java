/*
 * Declares a Retrofit POST to the profile register path that sends an FbRegisterPayload as the
 * body, with a subscription-key header value from the caller. The FbRegisterResponse is emitted
 * through an Observable.
 */
package com.valbelio.kantar.feature.launcher.welcome.webapi;

import com.valbelio.kantar.feature.launcher.welcome.webapi.model.FbRegisterPayload;
import com.valbelio.kantar.feature.launcher.welcome.webapi.model.FbRegisterResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WelcomeApiClient {

    String REGISTER_ENDPOINT = "api/profiles/register";
    String KEY_HEADER = "Ocp-Apim-Subscription-Key";

    @POST(REGISTER_ENDPOINT)
    Observable<FbRegisterResponse> login(@Header(KEY_HEADER) String VALUE_HEADER, @Body FbRegisterPayload fbRegisterPayload);

}
