package app.bindings;

import android.content.SharedPreferences;

import app.demographic2.DemographicPresenter;
import app.di3.KantarAppComponentImpl;
import app.householdchild.HouseholdChildDetailsPresenter;
import app.profilebrowser.ProfileBrowserPresenter;
import app.scanner.ReceiptRepository;
import app.tutorial.TutorialPresenterState;
import app.upload.UploadReceiptServiceModule;

import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptService;
import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptServiceComponent;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provider built from a module and one app-wide dependency; kind picks what get() builds:
 * 25 the app component's user preferences (UserPrefs on the "UKGlobal" preferences file),
 * 7 ProfileBrowserPresenter and 8 the tutorial's TutorialPresenterState (preferences),
 * 20 HouseholdChildDetailsPresenter and 29 the household question DemographicPresenter (user
 * service). It is also the component that injects UploadReceiptService.
 */
public final class ModuleBindingFactory implements Provider, UploadReceiptServiceComponent {
    public final int kind;
    public final Object module;
    public final Provider provider;
    /**
     * The app component, for the upload service component only.
     */
    public final KantarAppComponentImpl appComponent;

    public ModuleBindingFactory(int kind, Object module, Provider provider) {
        this.kind = kind;
        this.module = module;
        this.provider = provider;
        this.appComponent = null;
    }

    /**
     * The upload service component; provider and module are those of the app component.
     */
    public ModuleBindingFactory(KantarAppComponentImpl appComponent, UploadReceiptServiceModule module) {
        this.kind = -1;
        this.module = module;
        this.provider = appComponent.sessionProvider;
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 25:
                SharedPreferences preferences = (SharedPreferences) provider.get();
                module.getClass();
                return new UserPrefs(preferences);
            case 7:
                module.getClass();
                return new ProfileBrowserPresenter((UserPrefsContract) provider.get());
            case 8:
                module.getClass();
                TutorialPresenterState tutorialPresenter = new TutorialPresenterState();
                tutorialPresenter.services = (UserPrefsContract) provider.get();
                return tutorialPresenter;
            case 20:
                module.getClass();
                return new HouseholdChildDetailsPresenter((UserService) provider.get());
            case 29:
                module.getClass();
                return new DemographicPresenter((UserService) provider.get());
            default:
                throw new IllegalStateException("ModuleBindingFactory kind " + kind + " provides no instance");
        }
    }

    /**
     * Gives the upload service the receipt web API (on the app's Retrofit and user service) and
     * the user preferences.
     */
    @Override
    public void inject(UploadReceiptService service) {
        service.dataStore = new ReceiptRepository((Retrofit) appComponent.retrofitProvider.get(),
                (UserService) appComponent.userServiceProvider.get());
        service.sharedService = (UserPrefsContract) provider.get();
    }
}
