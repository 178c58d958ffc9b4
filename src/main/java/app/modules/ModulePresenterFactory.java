/*
 * Builds a new presenter on every get() by choosing a constructor from kind and pulling that
 * presenter's dependencies from the two providers at that moment. The providers are used by
 * position, and which one holds the user service or the profile service changes from kind to kind:
 * kind 16 reads the user service from firstProvider, and kind 20 reads the profile service from
 * secondProvider. If a provider yields some other type, get() fails with a ClassCastException
 * rather than the constructor failing.
 */
package app.modules;

import app.auth.AgeBoundaryChecker;
import app.auth.ChildDetailsPresenter;
import app.auth.HouseholdCountPresenter;
import app.auth.HouseholdPetsPresenter;
import app.householdpets.HouseholdPetsUpdatePresenter;

import com.valbelio.kantar.feature.main.faq.FaqPresenterImpl;
import com.valbelio.kantar.feature.main.shoppixonline.ShoppixOnlinePresenter;
import com.valbelio.kantar.shared.di.service.UserService;

import javax.inject.Provider;

import profile.ProfileApiService;

/**
 * Provider of main-screen presenters built from a module and two app-wide services; kind picks
 * the presenter: 5 FaqPresenterImpl, 15 the adult details AgeBoundaryChecker, 16 the child
 * details ChildDetailsPresenter, 17 HouseholdCountPresenter, 18 HouseholdPetsPresenter, 20 HouseholdPetsUpdatePresenter and 27
 * ShoppixOnlinePresenter. Each get() builds a new presenter.
 */
public final class ModulePresenterFactory implements Provider {
    public final Object module;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int kind;

    public ModulePresenterFactory(Object module, Provider firstProvider, Provider secondProvider, int kind) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Throws NullPointerException when module is null, so a factory built without its module
        // fails on its first get() instead of returning a presenter.
        module.getClass();
        // Each case calls get() only on the providers its presenter needs, so the other provider
        // is left untouched; case 27 touches neither provider.
        switch (kind) {
            case 5:
                // Preferences first, user service second.
                return new FaqPresenterImpl((UserService) secondProvider.get());
            case 15:
                return new AgeBoundaryChecker((UserService) secondProvider.get());
            case 16:
                return new ChildDetailsPresenter((UserService) firstProvider.get());
            case 17:
                return new HouseholdCountPresenter((ProfileApiService) firstProvider.get(),
                        (UserService) secondProvider.get());
            case 18:
                return new HouseholdPetsPresenter((UserService) firstProvider.get(),
                        (ProfileApiService) secondProvider.get());
            case 20:
                return new HouseholdPetsUpdatePresenter((ProfileApiService) secondProvider.get());
            case 27:
                return new ShoppixOnlinePresenter();
            default:
                // Any unlisted kind, for example 19 or 21, ends up here, and the message names the
                // kind that was asked for.
                throw new IllegalStateException("ModulePresenterFactory kind " + kind + " provides no presenter");
        }
    }
}
