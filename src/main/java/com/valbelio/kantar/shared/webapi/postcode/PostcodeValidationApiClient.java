/*
 * Declares the Retrofit GET calls used for address lookup. None of them has a fixed path: each
 * takes an absolute URL through @Url, which replaces the base URL, and sends the subscription key
 * as the Ocp-Apim-Subscription-Key header.
 */
package com.valbelio.kantar.shared.webapi.postcode;

import com.valbelio.kantar.shared.webapi.postcode.model.Address;
import com.valbelio.kantar.shared.webapi.postcode.model.FullAddress;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateAddressList;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateFullAddressList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

interface PostcodeValidationApiClient {

    @GET
    Observable<List<Address>> lookupPostcode(@Header("Ocp-Apim-Subscription-Key") String header, @Url String url);

    /**
     * The parameter named postcodeId receives the whole URL built by
     * PostcodeService.fetchFullAddress, not a bare id.
     */
    @GET
    Observable<List<FullAddress>> getFullAddress(@Header("Ocp-Apim-Subscription-Key") String subKey, @Url String postcodeId);
    
    
    @GET
    Observable<LocateAddressList> lookupLocate(@Header("Ocp-Apim-Subscription-Key") String header, @Url String url);

    @GET
    Observable<LocateFullAddressList> retrieveLocateAddress(@Header("Ocp-Apim-Subscription-Key") String header, @Url String url);
}
