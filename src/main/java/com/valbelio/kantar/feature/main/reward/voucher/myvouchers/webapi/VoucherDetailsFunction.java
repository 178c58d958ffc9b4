/*
 * Retry step for one voucher's details: it reissues getVoucherDetails with the supplied token, the
 * current subscription key and the transaction id of the original request.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi;

import io.reactivex.rxjava3.functions.Function;

public final class VoucherDetailsFunction implements Function {

    public final MyVouchersWebApi myVouchersWebApi;
    /**
     * Captured at construction so the retry requests the same voucher as the first attempt.
     */
    public final String transactionId;

    public VoucherDetailsFunction(MyVouchersWebApi myVouchersWebApi, String str) {
        this.myVouchersWebApi = myVouchersWebApi;
        this.transactionId = str;
    }

    @Override public final Object apply(Object obj) {
        final String accessToken = (String) obj;

        final MyVouchersWebApi webApi = this.myVouchersWebApi;
        return webApi.apiClient.getVoucherDetails(accessToken, webApi.getAPIMSubscriptionKey(), transactionId);
    }
}
