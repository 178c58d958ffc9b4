/*
 * Retrofit interface for the e-mail endpoints: a GET returns the address list, and a PUT saves the
 * chosen communication address from an EmailComm body. Both calls send the access token in
 * Authorization plus a subscription key header, and each returns an RxJava Observable.
 */
package com.valbelio.kantar.feature.main.setting.account.ralratia.webapi;

import com.valbelio.kantar.feature.main.setting.account.ralratia.model.EmailComm;
import com.valbelio.kantar.feature.main.setting.account.ralratia.model.RalraTiaResponse;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface RalraTiaApiClient {

    @GET("api/profiles/getemaillist")
    Observable<RalraTiaResponse> getEmails(
            @Header("Authorization") String authorization,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);

    @PUT("api/profiles/savecommunicationemail")
    Observable<StatusErrorResponse> saveEmailComm(
            @Header("Authorization") String authorization,
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Body EmailComm emailComm);
}
