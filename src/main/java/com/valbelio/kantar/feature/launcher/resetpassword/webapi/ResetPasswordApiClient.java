/*
 * Declares a Retrofit POST that sends a ResetPasswordPayload as the request body to the
 * reset-password path. The caller supplies the subscription-key header value, and the parsed
 * LoginResponse is emitted through an RxJava Observable.
 */
package com.valbelio.kantar.feature.launcher.resetpassword.webapi;

import com.valbelio.kantar.feature.launcher.resetpassword.webapi.model.LoginResponse;
import com.valbelio.kantar.feature.launcher.resetpassword.webapi.model.ResetPasswordPayload;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ResetPasswordApiClient {

    /**
     * Relative path, so it resolves against whatever base URL the Retrofit instance was built
     * with.
     */
    String RESET_PASSWORD_ENDPOINT = "api/profiles/me/reset_password";
    String KEY_HEADER = "Ocp-Apim-Subscription-Key";

    @POST(RESET_PASSWORD_ENDPOINT)
    Observable<LoginResponse> resetPassword(@Header(KEY_HEADER) String VALUE_HEADER,
                                            @Body ResetPasswordPayload payload);

}
