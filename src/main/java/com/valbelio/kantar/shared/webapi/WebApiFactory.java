/*
 * Builds one of nine web API objects on demand, chosen by the kind fixed at construction, so one
 * Provider class can back several bindings. Every branch reads a Retrofit from the first provider
 * and a UserService from the second, in that order. Each branch then constructs a fresh instance,
 * so every get call yields a new object and nothing is cached here.
 */
package com.valbelio.kantar.shared.webapi;

import com.valbelio.kantar.feature.main.reward.prizedraw.webapi.PrizeDrawWebApi;
import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.ScratchCardWebApi;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.MyVouchersWebApi;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.postcode.PostcodeService;

import app.paging.PointHistoryService;
import taldanex.TaldanexWebApi;
import javax.inject.Provider;
import app.container.DependencyContainer;
import incentive.IncentiveProgressApi;
import reward.RewardWebApi;
import voucherapi.SessionData;

import retrofit2.Retrofit;

public final class WebApiFactory implements Provider {
    /**
     * Values 0 to 7 pick a specific API, and 8 or any other value, negatives included, falls to
     * the SessionData branch. For example, kind 3 yields a PointHistoryService and kind 42 a
     * SessionData.
     */
    public final int kind;
    /**
     * Each branch only calls getClass on it, which throws NullPointerException at get time if the
     * container is null.
     */
    public final DependencyContainer module;
    /**
     * Must supply a Retrofit for every kind. It is asked again on each get call, so any caching
     * depends on that provider.
     */
    public final Provider firstProvider;
    /**
     * Must supply a UserService for every kind and is asked after the Retrofit on each call.
     */
    public final Provider secondProvider;

    public WebApiFactory(DependencyContainer dependencyContainer, Provider provider2, Provider provider22, int i) {
        this.kind = i;
        this.module = dependencyContainer;
        this.firstProvider = provider2;
        this.secondProvider = provider22;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Retrofit retrofit = (Retrofit) this.firstProvider.get();
                UserService userService = (UserService) this.secondProvider.get();
                this.module.getClass();
                return new TaldanexWebApi(retrofit, userService);
            case 1:
                Retrofit retrofit2 = (Retrofit) this.firstProvider.get();
                UserService userService2 = (UserService) this.secondProvider.get();
                this.module.getClass();
                return new MyVouchersWebApi(retrofit2, userService2);
            case 2:
                Retrofit retrofit3 = (Retrofit) this.firstProvider.get();
                UserService userService3 = (UserService) this.secondProvider.get();
                this.module.getClass();
                return new RewardWebApi(retrofit3, userService3);
            case 3:
                Retrofit retrofit4 = (Retrofit) this.firstProvider.get();
                UserService userService4 = (UserService) this.secondProvider.get();
                this.module.getClass();
                return new PointHistoryService(retrofit4, userService4);
            case 4:
                Retrofit retrofit5 = (Retrofit) this.firstProvider.get();
                UserService userService5 = (UserService) this.secondProvider.get();
                this.module.getClass();
                return new PostcodeService(retrofit5, userService5);
            case 5:
                Retrofit retrofit6 = (Retrofit) this.firstProvider.get();
                UserService userService6 = (UserService) this.secondProvider.get();
                this.module.getClass();
                return new PrizeDrawWebApi(retrofit6, userService6);
            case 6:
                Retrofit retrofit7 = (Retrofit) this.firstProvider.get();
                UserService userService7 = (UserService) this.secondProvider.get();
                this.module.getClass();
                return new ScratchCardWebApi(retrofit7, userService7);
            case 7:
                Retrofit retrofit8 = (Retrofit) this.firstProvider.get();
                UserService userService8 = (UserService) this.secondProvider.get();
                this.module.getClass();
                return new IncentiveProgressApi(retrofit8, userService8);
            default:
                Retrofit retrofit9 = (Retrofit) this.firstProvider.get();
                UserService userService9 = (UserService) this.secondProvider.get();
                this.module.getClass();
                // A wrongly typed provider fails here with ClassCastException, as in every other
                // branch, only when get runs.
                return new SessionData(retrofit9, userService9);
        }
    }
}
