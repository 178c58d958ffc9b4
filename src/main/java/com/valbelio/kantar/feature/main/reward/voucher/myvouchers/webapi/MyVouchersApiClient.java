/*
 * Retrofit interface for two GET requests against the rewards endpoints: the voucher list and the
 * details of one voucher. Both requests send the Authorization and Ocp-Apim-Subscription-Key
 * headers.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi;

import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.MyVoucher;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.VoucherDetails;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

interface MyVouchersApiClient {
    @GET("api/profiles/me/rewards")
    Observable<List<MyVoucher>>
    getMyVouchers(@Header("Authorization") String authorization, @Header("Ocp-Apim-Subscription-Key") String subscriptionKey);

    /**
     * transactionId fills the final path segment, and Retrofit URL-encodes it by default.
     */
    @GET("api/profiles/me/rewards/{transactionId}")
    Observable<VoucherDetails>
    getVoucherDetails(@Header("Authorization") String authorization, @Header("Ocp-Apim-Subscription-Key") String subscriptionKey, @Path("transactionId") String transactionId);
}
