/*
 * Declares the Retrofit call that fetches the demographic content as an RxJava Observable.
 */
package com.valbelio.kantar.feature.demographic.householdnew.webapi;

import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

public interface DemographicDynamicApiService {
	/**
	 * The leading slash makes the path resolve from the host of the base URL, dropping any path
	 * the base URL carries.
	 */
	@GET("/appcontent/demographics/content.json")
	Observable<DemographicsDynamicItems> getDemograhicDynamicData();
}
