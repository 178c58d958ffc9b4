package com.valbelio.kantar.feature.main.reward.voucher.redeem.webapi;

import android.content.Context;

import app.account.ApiCallMapper;

import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Voucher redemption endpoints, with the token and key taken from AuthenticatedWebApi.
 */
public final class RedeemVoucherApiService extends AuthenticatedWebApi {
    public final RedeemVoucherApiClient api;
    public final Context context;

    public RedeemVoucherApiService(Retrofit retrofit, UserService userService, Context context) {
        super(retrofit, userService);
        this.context = context;
        this.api = retrofit.create(RedeemVoucherApiClient.class);
    }

    /**
     * Redeems voucherId, proving the device with integrityToken. On error ApiCallMapper with code
     * 2 decides the recovery, and the request is built again with a fresh access token.
     */
    public final Observable redeemVoucher(final String voucherId, String integrityToken) {
        final Map<String, String> body = new HashMap<>();
        body.put("integrityToken", integrityToken);
        Observable redeem = api.redeemVoucher(getAccessToken(), getAPIMSubscriptionKey(), voucherId, body);
        Function retry = token -> api.redeemVoucher((String) token, getAPIMSubscriptionKey(), voucherId, body);
        return redeem.onErrorResumeNext(new ApiCallMapper(this, retry, 2));
    }
}
