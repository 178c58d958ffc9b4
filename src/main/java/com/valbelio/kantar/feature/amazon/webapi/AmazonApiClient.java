package com.valbelio.kantar.feature.amazon.webapi;

import com.valbelio.kantar.feature.amazon.model.Amazon;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Specification for the Retrofit client to access the Amazon settings endpoint
 */
public interface AmazonApiClient {

    /**
     * Request the Amazon order URL setting by its name
      */
    @GET("api/profiles/getsettingByName")
    Observable<Amazon> getAmazonOrderUrl(@Header("x-access-key") String header, @Query("settingName") String settingName);

}
