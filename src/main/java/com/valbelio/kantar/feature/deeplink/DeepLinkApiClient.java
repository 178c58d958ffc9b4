/*
 * Declares a Retrofit endpoint that looks up a waitlist profile by its invite GUID.
 */
package com.valbelio.kantar.feature.deeplink;

import com.valbelio.kantar.feature.deeplink.model.GUID;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface DeepLinkApiClient {

  /**
   * Sends the GUID as the inviteGuid query parameter and both keys as request headers. The
   * Observable emits the parsed GUID body.
   */
  @GET("api/profiles/waitlist")
  Observable<GUID> getGUIDEmail(
          @Header("Ocp-Apim-Subscription-Key")
          String ocpKey,
          @Header("x-access-key") String xpAccessKey,
          @Query("inviteGuid") String guid
  );
}
