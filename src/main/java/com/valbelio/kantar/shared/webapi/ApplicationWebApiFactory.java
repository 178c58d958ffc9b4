/*
 * Builds one of five web API objects on demand, chosen by the kind fixed at construction, so one
 * Provider class can stand for several bindings. Each get call pulls its arguments from the three
 * wrapped providers and constructs a fresh instance, and nothing is cached here. What each
 * provider slot must supply depends on kind, so the caller has to wire them in the order the
 * chosen case reads them.
 */
package com.valbelio.kantar.shared.webapi;

import com.valbelio.kantar.feature.main.reward.voucher.redeem.webapi.RedeemVoucherApiService;
import com.valbelio.kantar.shared.di.service.UserService;

import android.app.Application;

import app.ralratia.RalraTiaWebApi;
import app.survey2.SurveyService;
import javax.inject.Provider;
import app.container.DependencyContainer;
import webapi.ApplicationWebApi;
import profile.ProfileWebApi;

import retrofit2.Retrofit;

public final class ApplicationWebApiFactory implements Provider {
    /**
     * Selects the branch in get. Values 0 to 3 pick a specific API, and every other value,
     * negatives included, falls to the default SurveyService branch.
     */
    public final int kind;
    /**
     * Each branch only calls getClass on it, which throws NullPointerException when get runs if
     * the container is null.
     */
    public final DependencyContainer module;
    /**
     * For kinds other than 3 this must supply an Application, and for kind 3 a Retrofit. It is
     * asked again on every get call.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public ApplicationWebApiFactory(DependencyContainer dependencyContainer, Provider provider2, Provider provider22, Provider provider23, int i) {
        this.kind = i;
        this.module = dependencyContainer;
        this.firstProvider = provider2;
        this.secondProvider = provider22;
        this.thirdProvider = provider23;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Application application = (Application) this.firstProvider.get();
                Retrofit retrofit = (Retrofit) this.secondProvider.get();
                UserService userService = (UserService) this.thirdProvider.get();
                this.module.getClass();
                return new ApplicationWebApi(retrofit, userService, application);
            case 1:
                Application application2 = (Application) this.firstProvider.get();
                Retrofit retrofit2 = (Retrofit) this.secondProvider.get();
                UserService userService2 = (UserService) this.thirdProvider.get();
                this.module.getClass();
                return new RalraTiaWebApi(retrofit2, userService2);
            case 2:
                Application application3 = (Application) this.firstProvider.get();
                Retrofit retrofit3 = (Retrofit) this.secondProvider.get();
                UserService userService3 = (UserService) this.thirdProvider.get();
                this.module.getClass();
                return new ProfileWebApi(retrofit3, userService3);
            case 3:
                // Unlike every other kind, kind 3 reads Retrofit from the first provider,
                // UserService from the second and Application from the third, so its providers
                // must be passed in that order.
                Retrofit retrofit4 = (Retrofit) this.firstProvider.get();
                UserService userService4 = (UserService) this.secondProvider.get();
                Application application4 = (Application) this.thirdProvider.get();
                this.module.getClass();
                return new RedeemVoucherApiService(retrofit4, userService4, application4);
            default:
                Application application5 = (Application) this.firstProvider.get();
                Retrofit retrofit5 = (Retrofit) this.secondProvider.get();
                UserService userService5 = (UserService) this.thirdProvider.get();
                this.module.getClass();
                return new SurveyService(retrofit5, userService5);
        }
    }
}
