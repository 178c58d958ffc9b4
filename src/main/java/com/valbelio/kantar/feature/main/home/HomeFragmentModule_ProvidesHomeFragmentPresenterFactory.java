package com.valbelio.kantar.feature.main.home;

import com.valbelio.kantar.feature.main.home.webapi.HomeApiService;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import app.setting.ActiveEReceiptService;
import app.metadata.api.MetadataApiService;
import profile.ProfileApiService;

/**
 * Builds a HomeFragmentPresenter from the module and six providers. Every get() call resolves all
 * six providers again and asks the module for a presenter.
 */
public final class HomeFragmentModule_ProvidesHomeFragmentPresenterFactory implements inject.DependencyProvider {

  private final HomeFragmentModule module;

  private final provider.Provider2 userServiceProvider;

  private final provider.Provider2 homeApiServiceProvider;

  private final provider.Provider2 metadataApiServiceProvider;

  private final provider.Provider2 profileApiServiceProvider;

  private final provider.Provider2 appPrefServiceProvider;

  private final provider.Provider2 activeEReceiptServiceProvider;

  /**
   * Providers are only stored here. Nothing is resolved until get() runs.
   */
  public HomeFragmentModule_ProvidesHomeFragmentPresenterFactory(HomeFragmentModule module, provider.Provider2 userServiceProvider,provider.Provider2 homeApiServiceProvider,provider.Provider2 metadataApiServiceProvider,provider.Provider2 profileApiServiceProvider,provider.Provider2 appPrefServiceProvider,provider.Provider2 activeEReceiptServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.homeApiServiceProvider = homeApiServiceProvider;
    this.metadataApiServiceProvider = metadataApiServiceProvider;
    this.profileApiServiceProvider = profileApiServiceProvider;
    this.appPrefServiceProvider = appPrefServiceProvider;
    this.activeEReceiptServiceProvider = activeEReceiptServiceProvider;
  }

  /**
   * Static creation hook. It takes the same arguments in the same order as the constructor.
   */
  public static HomeFragmentModule_ProvidesHomeFragmentPresenterFactory create(HomeFragmentModule module, provider.Provider2 userServiceProvider,provider.Provider2 homeApiServiceProvider,provider.Provider2 metadataApiServiceProvider,provider.Provider2 profileApiServiceProvider,provider.Provider2 appPrefServiceProvider,provider.Provider2 activeEReceiptServiceProvider) {
    return new HomeFragmentModule_ProvidesHomeFragmentPresenterFactory(module, userServiceProvider,homeApiServiceProvider,metadataApiServiceProvider,profileApiServiceProvider,appPrefServiceProvider,activeEReceiptServiceProvider);
  }

  @Override
  public HomeFragmentPresenter get() {
    // Each provider result is cast to its parameter type, so a provider yielding another type
    // fails here with ClassCastException. Argument order must match providesHomeFragmentPresenter.
    return providesHomeFragmentPresenter(module, (UserService) userServiceProvider.get(),(HomeApiService) homeApiServiceProvider.get(),(MetadataApiService) metadataApiServiceProvider.get(),(ProfileApiService) profileApiServiceProvider.get(),(UserPrefsContract) appPrefServiceProvider.get(),(ActiveEReceiptService) activeEReceiptServiceProvider.get());
  }

  /**
   * Needs no factory instance. The module creates the presenter, and the result is passed to e_2.k
   * before it is returned.
   */
  public static HomeFragmentPresenter providesHomeFragmentPresenter(HomeFragmentModule instance, UserService userService, HomeApiService homeApiService, MetadataApiService metadataApiService, ProfileApiService profileApiService, UserPrefsContract appPrefService, ActiveEReceiptService activeEReceiptService) {
    HomeFragmentPresenter presenter = instance.providesHomeFragmentPresenter(userService,homeApiService,metadataApiService,profileApiService,appPrefService,activeEReceiptService);
    android.support.v4.media.session.e_2.k(presenter);
    return presenter;
  }
}
