/*
 * Builds a HomeFragmentPresenter on request from a HomeFragmentModule and six dependency
 * Providers. The constructor and create only store the module and the providers, and nothing is
 * resolved until get() is called. Each get() pulls one value from every provider, casts it to the
 * parameter type the module expects, and passes them all to the static
 * providesHomeFragmentPresenter, which calls the module and rejects a null result. No presenter is
 * kept here, so each get() asks the module again.
 */
package com.valbelio.kantar.feature.main.home;

import com.valbelio.kantar.feature.main.home.webapi.HomeApiService;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import app.setting.ActiveEReceiptService;
import app.metadata.api.MetadataApiService;
import profile.ProfileApiService;
import javax.inject.Provider;

public final class HomeFragmentModule_ProvidesHomeFragmentPresenterFactory implements Provider {

  private final HomeFragmentModule module;

  /**
   * The providers are raw types, so a provider that yields the wrong type fails with a
   * ClassCastException inside get(), not when the factory is built.
   */
  private final Provider userServiceProvider;

  private final Provider homeApiServiceProvider;

  private final Provider metadataApiServiceProvider;

  private final Provider profileApiServiceProvider;

  /**
   * Its value is cast to UserPrefsContract and passed as the module's appPrefService argument.
   */
  private final Provider appPrefServiceProvider;

  private final Provider activeEReceiptServiceProvider;

  public HomeFragmentModule_ProvidesHomeFragmentPresenterFactory(HomeFragmentModule module, Provider userServiceProvider,Provider homeApiServiceProvider,Provider metadataApiServiceProvider,Provider profileApiServiceProvider,Provider appPrefServiceProvider,Provider activeEReceiptServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.homeApiServiceProvider = homeApiServiceProvider;
    this.metadataApiServiceProvider = metadataApiServiceProvider;
    this.profileApiServiceProvider = profileApiServiceProvider;
    this.appPrefServiceProvider = appPrefServiceProvider;
    this.activeEReceiptServiceProvider = activeEReceiptServiceProvider;
  }

  public static HomeFragmentModule_ProvidesHomeFragmentPresenterFactory create(HomeFragmentModule module, Provider userServiceProvider,Provider homeApiServiceProvider,Provider metadataApiServiceProvider,Provider profileApiServiceProvider,Provider appPrefServiceProvider,Provider activeEReceiptServiceProvider) {
    return new HomeFragmentModule_ProvidesHomeFragmentPresenterFactory(module, userServiceProvider,homeApiServiceProvider,metadataApiServiceProvider,profileApiServiceProvider,appPrefServiceProvider,activeEReceiptServiceProvider);
  }

  @Override
  public HomeFragmentPresenter get() {
    // Dependencies are fetched in parameter order: user, home API, metadata API, profile API,
    // preferences, then active e-receipt.
    return providesHomeFragmentPresenter(module, (UserService) userServiceProvider.get(),(HomeApiService) homeApiServiceProvider.get(),(MetadataApiService) metadataApiServiceProvider.get(),(ProfileApiService) profileApiServiceProvider.get(),(UserPrefsContract) appPrefServiceProvider.get(),(ActiveEReceiptService) activeEReceiptServiceProvider.get());
  }

  /**
   * Needs no factory instance. The module creates the presenter, and the result is checked for null
   * before it is returned.
   */
  public static HomeFragmentPresenter providesHomeFragmentPresenter(HomeFragmentModule instance, UserService userService, HomeApiService homeApiService, MetadataApiService metadataApiService, ProfileApiService profileApiService, UserPrefsContract appPrefService, ActiveEReceiptService activeEReceiptService) {
    // The argument order must match the module method's signature exactly, because all six values
    // are passed straight through.
    HomeFragmentPresenter presenter = instance.providesHomeFragmentPresenter(userService,homeApiService,metadataApiService,profileApiService,appPrefService,activeEReceiptService);
    dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
