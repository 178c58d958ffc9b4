/*
 * Serves `HomeApiService` instances to the injection graph. It stores a module and three
 * dependency providers, and on each `get` it pulls fresh values from those providers and passes
 * them through the module's method. The result is checked for null before it is returned.
 */
package com.valbelio.kantar.feature.main.home;

import android.app.Application;

import com.valbelio.kantar.feature.main.home.webapi.HomeApiService;
import com.valbelio.kantar.shared.di.service.UserService;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class HomeFragmentModule_ProvidesHomeApiServiceFactory implements Provider {
  private final HomeFragmentModule module;

  /**
   * The providers are raw types, so their values are cast in `get`; a provider of the wrong type
   * throws `ClassCastException` only when `get` runs.
   */
  private final Provider retrofitProvider;

  private final Provider userServiceProvider;

  private final Provider applicationProvider;

  public HomeFragmentModule_ProvidesHomeApiServiceFactory(
      HomeFragmentModule module,
      Provider retrofitProvider,
      Provider userServiceProvider,
      Provider applicationProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.userServiceProvider = userServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeApiService get() {
    // No instance is cached here, so every `get` asks the module for a new service.
    return providesHomeApiService(module, (Retrofit) retrofitProvider.get(), (UserService) userServiceProvider.get(), (Application) applicationProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same four arguments.
   */
  public static HomeFragmentModule_ProvidesHomeApiServiceFactory create(
      HomeFragmentModule module,
      Provider retrofitProvider,
      Provider userServiceProvider,
      Provider applicationProvider) {
    return new HomeFragmentModule_ProvidesHomeApiServiceFactory(module, retrofitProvider, userServiceProvider, applicationProvider);
  }

  public static HomeApiService providesHomeApiService(HomeFragmentModule instance,
      Retrofit retrofit, UserService userService, Application application) {
    HomeApiService service = instance.providesHomeApiService(retrofit, userService, application);
    // Throws `NullPointerException` if the module returns null, so callers never receive a null
    // service.
    dagger.internal.Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
