package com.valbelio.kantar.feature.main.reward.voucher.redeem.webapi;

import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Voucher redemption. Every call needs the access token in Authorization and the APIM
 * subscription key header.
 */
public interface RedeemVoucherApiClient {

    /**
     * Redeems the voucher for the member's tokens. The body carries the device's integrity token
     * under "integrityToken". Answers with the updated profile.
     */
    @POST("api/vouchers/{voucherId}/redeem")
    Observable<Profile> redeemVoucher(@Header("Authorization") String authorization,
                                      @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
                                      @Path("voucherId") String voucherId,
                                      @Body Map<String, String> body);
}
