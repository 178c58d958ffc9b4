/*
 * Declares a Retrofit GET to api/metadata that sends the given Authorization and
 * Ocp-Apim-Subscription-Key header values and emits the decoded Metadata through an RxJava
 * Observable.
 */
package com.valbelio.kantar.shared.webapi.metadata;

import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Retrofit GET api client for metadata
 */
public interface MetadataApiClient {

    @GET("api/metadata")
    Observable<Metadata> getMetadata(@Header("Authorization") String authorizationToken,
                                     @Header("Ocp-Apim-Subscription-Key") String apimSubscriptionKey);
}
