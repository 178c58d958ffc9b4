/*
 * Declares a Retrofit endpoint that asks whether the user is allowed.
 */
package com.valbelio.kantar.feature.taldanex;

import com.valbelio.kantar.feature.taldanex.model.TaldanexResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface TaldanexApiClient {

  /**
   * Sends only the subscription key header and emits the parsed TaldanexResponse.
   */
  @GET("api/profiles/allowuser")
  Observable<TaldanexResponse> getTaldanex(
          @Header("Ocp-Apim-Subscription-Key")
          String ocpKey
  );
}
