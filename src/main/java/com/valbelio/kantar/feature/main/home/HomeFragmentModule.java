/*
 * Builds the home screen's API service and presenter from dependencies passed in by the caller;
 * each call returns a new object. The generated factory below calls `providesHomeApiService` on an
 * instance of this class.
 */
package com.valbelio.kantar.feature.main.home;

import android.app.Application;

import com.valbelio.kantar.feature.main.home.webapi.HomeApiService;
import com.valbelio.kantar.feature.main.home.webapi.HomeApiServiceImpl;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import app.setting.ActiveEReceiptService;
import app.metadata.api.MetadataApiService;
import profile.ProfileApiService;
import retrofit2.Retrofit;

public class HomeFragmentModule {


    /**
     * The Retrofit instance, user service and application are passed to `HomeApiServiceImpl`
     * unchanged.
     */
    public HomeApiService providesHomeApiService(Retrofit retrofit, UserService userService, Application application) {
        return new HomeApiServiceImpl(retrofit, userService, application);
    }

    /**
     * The presenter receives the six services in the same order as `HomeFragmentPresenterImpl`'s
     * constructor takes them.
     */
    public HomeFragmentPresenter providesHomeFragmentPresenter(
            UserService userService,
            HomeApiService homeApiService,
            MetadataApiService metadataApiService,
            ProfileApiService profileApiService,
            UserPrefsContract userPrefsContract, ActiveEReceiptService activeEReceiptService) {

        return new HomeFragmentPresenterImpl(
                userService,
                homeApiService,
                metadataApiService,
                profileApiService,
               userPrefsContract, activeEReceiptService);
    }
}
