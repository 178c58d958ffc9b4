/*
 * Retry step for the voucher list: given an access token, it issues getMyVouchers again with the
 * current subscription key.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi;

import io.reactivex.rxjava3.functions.Function;

public final class MyVouchersFunction implements Function {
    public final MyVouchersWebApi myVouchersWebApi;

    public MyVouchersFunction(MyVouchersWebApi myVouchersWebApi) {
        this.myVouchersWebApi = myVouchersWebApi;
    }

    @Override public final Object apply(Object obj) {
        // The incoming value must be a String token; any other type throws ClassCastException.
        final String accessToken = (String) obj;
        MyVouchersWebApi webApi = this.myVouchersWebApi;
        return webApi.apiClient.getMyVouchers(accessToken, webApi.getAPIMSubscriptionKey() );
    }
}
