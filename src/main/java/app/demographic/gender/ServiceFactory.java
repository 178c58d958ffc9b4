/*
 * Builds a new object on each get call, with the kind chosen at construction deciding which. Kind
 * 0 builds a ProfileViewModel, kind 1 an EmploymentPresenter, and any other kind a
 * HouseholdAdultDetailsPresenter. Each object is given a UserService taken from one of the two
 * providers.
 */
package app.demographic.gender;

import app.employment.EmploymentPresenter;
import app.householdadult.HouseholdAdultDetailsPresenter;
import profile.ProfileApiService;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

public final class ServiceFactory implements javax.inject.Provider {
    public final int kind;
    public final javax.inject.Provider providerA;
    public final javax.inject.Provider providerB;

    public ServiceFactory(Object instance, javax.inject.Provider providerA, javax.inject.Provider providerB, int kind) {
        this.kind = kind;
        this.providerA = providerA;
        this.providerB = providerB;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                ProfileApiService profileApiService = (ProfileApiService) providerA.get();
                // The UserService comes from providerB for kind 0 and the default, but from
                // providerA for kind 1. The two providers must therefore be passed in the order
                // their kind expects.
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
