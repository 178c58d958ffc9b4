/*
 * Builds the voucher requests on a Retrofit client, using the access token and subscription key
 * supplied by AuthenticatedWebApi. On error, each request hands ApiCallMapper this API and a
 * function that reissues the same request with a token passed to it. The list request uses
 * MyVouchersFunction and the details request uses VoucherDetailsFunction, which also keeps the
 * transaction id.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi;

import app.account.ApiCallMapper;

import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

public final class MyVouchersWebApi extends AuthenticatedWebApi {
    public final MyVouchersApiClient apiClient;

    public MyVouchersWebApi(Retrofit retrofit, final UserService userService) {
        super(retrofit, userService);
        // Retrofit builds the interface proxy once per instance, and both fetch methods share it.
        this.apiClient = retrofit.create(MyVouchersApiClient.class);
    }

    public final Observable fetchMyVouchers() {
        // The token is read when fetch is called, not on subscription, so the first attempt uses
        // the token current at call time.
        final String accessToken = getAccessToken();
        final String apimSubscriptionKey = getAPIMSubscriptionKey();
        Observable myVouchers = apiClient.getMyVouchers(accessToken, apimSubscriptionKey);
        MyVouchersFunction function = new MyVouchersFunction(this);
        // onErrorResumeNext replaces a failed stream with whatever the mapper returns; the mapper
        // is given the replay function for this request.
        return myVouchers.onErrorResumeNext(new ApiCallMapper(this, function, 2));
    }

    public final Observable fetchVoucherDetails(String transactionId) {
        final String accessToken = getAccessToken();
        final String apimSubscriptionKey = getAPIMSubscriptionKey();
        Observable voucherDetails = apiClient.getVoucherDetails(accessToken, apimSubscriptionKey, transactionId);
        VoucherDetailsFunction function = new VoucherDetailsFunction(this, transactionId);
        return voucherDetails.onErrorResumeNext(new ApiCallMapper(this, function, 2));
    }
}
