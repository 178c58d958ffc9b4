package app.auth;

import app.container.DependencyContainer;

import com.valbelio.kantar.shared.di.service.UserService;

import javax.inject.Provider;

import profile.DataLoader;

import retrofit2.Retrofit;

/**
 * Provides the profile web API of the app component (a DataLoader on the app's Retrofit and user
 * service).
 */
public final class NetworkMonitor_Factory implements Provider {
    public final DependencyContainer module;
    public final Provider applicationProvider;
    public final Provider retrofitProvider;
    public final Provider userServiceProvider;
    public final Provider userPrefsProvider;

    public NetworkMonitor_Factory(DependencyContainer module, Provider applicationProvider, Provider retrofitProvider, Provider userServiceProvider, Provider userPrefsProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.retrofitProvider = retrofitProvider;
        this.userServiceProvider = userServiceProvider;
        this.userPrefsProvider = userPrefsProvider;
    }

    @Override
    public Object get() {
        Retrofit retrofit = (Retrofit) retrofitProvider.get();
        UserService userService = (UserService) userServiceProvider.get();
        module.getClass();
        return new DataLoader(retrofit, userService);
    }
}
