package com.valbelio.kantar.feature.main.reward.voucher.home.webapi;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * This is the interface for the Vouchers web api client, built using Retrofit to make requests.
 */
public interface VouchersApiClient {

    /**
     * Get a list of vouchers for the panellist.
     *
     * @return an list of vouchers wrapped in an Observable.
     */
    @GET("/api/vouchers")
    Observable<List<Voucher>> getVouchers(@Header("Authorization") String authorization,
        @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);
}
