/*
 * A javax.inject Provider that builds one of five objects, chosen by index, from three injected
 * providers. Each get call pulls fresh values from the providers and constructs a new instance, so
 * nothing is cached here. Indices 0, 2 and 3 each build a service or remote source from an
 * Application, a Retrofit and a UserService. Index 1 builds a UserDetailPresenter, and every other
 * index builds a ResetPasswordRepository.
 */
package app.bridge;

import javax.inject.Provider;
import analytics.WelcomeApiService;

import android.app.Application;

import com.valbelio.kantar.feature.demographic.user.UserDetailPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;


import app.login.LoginRemoteSource;

import app.repository.ResetPasswordRepository;

import profile.ProfileApiService;


import retrofit2.Retrofit;

import app.waitlist.WaitlistApiService;

public final class ServiceProviderFactory implements Provider {

    public final int index;
    /**
     * The provider names fit the Application, Retrofit and UserService slots read by indices 0, 2,
     * 3 and the default. Index 1 reads the same slots as a ProfileApiService, a UserService and a
     * UserPrefsContract. A provider of the wrong type fails with ClassCastException when get runs.
     */
    public final Provider applicationProvider;
    public final Provider retrofitProvider;
    public final Provider serviceProvider;

    public ServiceProviderFactory(Object module, Provider applicationProvider, Provider retrofitProvider, Provider serviceProvider, int index) {
        this.index = index;
        this.applicationProvider = applicationProvider;
        this.retrofitProvider = retrofitProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        switch(index) {
            case 0: {
                Application application = (Application) applicationProvider.get();
                Retrofit retrofit = (Retrofit) retrofitProvider.get();
                UserService userService = (UserService) serviceProvider.get();
                return new WelcomeApiService(retrofit, userService, application);
            }
            case 1: {
                ProfileApiService profileApiService = (ProfileApiService) applicationProvider.get();
                UserService userService = (UserService) retrofitProvider.get();
                UserPrefsContract userPrefs = (UserPrefsContract) serviceProvider.get();
                return new UserDetailPresenter(userService, userPrefs);
            }
            case 2: {
                Application application = (Application) applicationProvider.get();
                Retrofit retrofit = (Retrofit) retrofitProvider.get();
                UserService userService = (UserService) serviceProvider.get();
                return new LoginRemoteSource(retrofit, userService, application);
            }
            case 3: {
                Application application = (Application) applicationProvider.get();
                Retrofit retrofit = (Retrofit) retrofitProvider.get();
                UserService userService = (UserService) serviceProvider.get();
                return new WaitlistApiService(retrofit, userService, application);
            }
            // Any index outside 0 to 3, such as 4 or -1, ends here, and the repository is built
            // from the Retrofit and the UserService.
            default: {
                Application application = (Application) applicationProvider.get();
                Retrofit retrofit = (Retrofit) retrofitProvider.get();
                UserService userService = (UserService) serviceProvider.get();
                return new ResetPasswordRepository(retrofit, userService);
            }
        }
    }
}
