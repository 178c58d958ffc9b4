package app.di3;

import app.employment.DemographicsPresenter;
import app.household.HouseholdSubmitPresenter;
import app.refreshprofile.demographic.RefreshDemographicPresenter;

import com.valbelio.kantar.feature.demographic.DemographicPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import javax.inject.Provider;

import profile.ProfileApiService;

/**
 * Provider of the presenters that take two app-wide services; kind picks the presenter:
 * 2 DemographicPresenter (profile API, preferences), 5 the employment occupation
 * DemographicsPresenter and 13 the household pets HouseholdSubmitPresenter (user service,
 * preferences), 7 the refresh-profile RefreshDemographicPresenter (profile API). Each get()
 * builds a new presenter.
 */
public final class TwoServicePresenterFactory implements Provider {
    public final Object module;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int kind;

    public TwoServicePresenterFactory(Object module, Provider firstProvider, Provider secondProvider, int kind) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        module.getClass();
        switch (kind) {
            case 2:
                return new DemographicPresenter((ProfileApiService) firstProvider.get(),
                        (UserPrefsContract) secondProvider.get());
            case 5:
                return new DemographicsPresenter((UserService) firstProvider.get(),
                        (UserPrefsContract) secondProvider.get());
            case 7:
                // The preferences (second) are not used by the refresh-profile presenter.
                return new RefreshDemographicPresenter((ProfileApiService) firstProvider.get());
            case 13:
                return new HouseholdSubmitPresenter((UserService) firstProvider.get(),
                        (UserPrefsContract) secondProvider.get());
            default:
                throw new IllegalStateException("TwoServicePresenterFactory kind " + kind + " provides no presenter");
        }
    }
}
