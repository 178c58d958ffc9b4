package app.demographic.gender;

import app.employment.EmploymentPresenter;
import app.household.HouseholdAdultDetailsPresenter;
import app.inject.DependencyProvider;
import app.profile.ProfileApiService;
import app.provider.Provider2;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

/**
 * kind picks what get() builds, and every call returns a new instance.
 */
public final class ServiceFactory implements DependencyProvider {
    public final int kind;
    public final Provider2 providerA;
    public final Provider2 providerB;

    public ServiceFactory(Object instance, Provider2 providerA, Provider2 providerB, int kind) {
        this.kind = kind;
        this.providerA = providerA;
        this.providerB = providerB;
    }

    @Override
    public final Object get() {
        // Provider types differ per kind. Kind 0 expects A as ProfileApiService and B as
        // UserService. Kind 1 expects A as UserService and B as user prefs. Other kinds expect the
        // reverse of kind 1. A wrong type fails the cast. Every kind besides 0 and 1 builds the
        // adult details presenter.
        switch (kind) {
            case 0:
                ProfileApiService profileApiService = (ProfileApiService) providerA.get();
                UserService userService = (UserService) providerB.get();
                return new ProfileViewModel(userService);
            case 1:
                UserService userService1 = (UserService) providerA.get();
                UserPrefsContract userPrefs = (UserPrefsContract) providerB.get();
                EmploymentPresenter employmentPresenter = new EmploymentPresenter(userService1);
                return employmentPresenter;
            default:
                // case 2
                UserPrefsContract userPrefsA = (UserPrefsContract) providerA.get();
                UserService userServiceA = (UserService) providerB.get();
                HouseholdAdultDetailsPresenter presenter = new HouseholdAdultDetailsPresenter(userServiceA);
                return presenter;
        }
    }
}
