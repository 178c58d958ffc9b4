/*
 * Combines several unrelated dependency-injection roles in one class, chosen by caseId: Provider
 * factories for login, logout, scanner, tutorial-completion and password-confirmation objects, a
 * dialog listener that posts a profile-save event, and the tutorial activity component. The four
 * Object fields are generic slots whose contents depend on which constructor filled them. get(),
 * onConfirm() and the inject methods cast the slots back to the types their role stored. Calling a
 * method that belongs to a different role therefore fails with ClassCastException or
 * NullPointerException.
 */
package app.injection;

import android.app.Application;
import android.os.Bundle;

import com.valbelio.kantar.feature.tutorial.TutorialActivity;
import com.valbelio.kantar.feature.tutorial.TutorialActivityComponent;
import com.valbelio.kantar.feature.tutorial.TutorialFragment;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageActiveSubmissionFragment;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageDigitalReceiptsFragment;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import app.di3.KantarAppComponentImpl;

import app.confirmpassword.ConfirmPasswordPresenter;

import dialogs.DialogActionListener;

import javax.inject.Provider;

import events.IndividualSaveEvent;

import java.util.ArrayList;

import app.login.LoginRemoteSource;

import app.setting.LogoutRepository;

import profile.ProfileApiService;

import app.scanner.ScannerPresenter;

import app.auth.ProxyHolder;

import app.refreshprofile.RefreshProfilePresenter;

import retrofit2.Retrofit;

import app.account.SwitchLoginService;

import app.tutorial.ErrorDialogListener;
import app.tutorial.TutorialModule;
import app.tutorial.TutorialPresenter;
import app.tutorial.TutorialPresenterState;

import tutorialcompleted.TutorialCompletedModule;
import tutorialcompleted.TutorialCompletedRepository;

import tutorialpage.TutorialPagePresenter;

import app.bindings.ModuleBindingFactory;

// caseId selects the role of an instance and what get() provides.
public final class TutorialComponentImpl implements Provider, DialogActionListener, TutorialActivityComponent {
    /**
     * Fixed per instance: the dedicated constructors set 2, 5, 6 or 7, and the general constructor
     * takes any value.
     */
    public final int caseId;
    /**
     * Holds the module, the app component for case 7, or the choice list for case 6.
     */
    public Object module;
    public Object applicationProvider;
    public Object retrofitProvider;
    public Object serviceConfigProvider;

    /**
     * Sets case 5 and leaves all four slots null.
     */
    public TutorialComponentImpl() {
        this.caseId = 5;
    }

    /**
     * Branch 0 and branches 1, 3, 4 and 5 of get() cast the providers to Provider.
     */
    public TutorialComponentImpl(Object module, Provider applicationProvider, Provider retrofitProvider, Provider serviceConfigProvider, int caseId) {
        // Values 0, 1, 3 and 4 select those get() branches; any other value selects the default
        // scanner branch.
        this.caseId = caseId;
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.retrofitProvider = retrofitProvider;
        this.serviceConfigProvider = serviceConfigProvider;
    }

    /**
     * The fields do not match their names here: retrofitProvider yields a UserService,
     * serviceConfigProvider a UserPrefsContract and applicationProvider a LogoutRepository.
     */
    public TutorialComponentImpl(TutorialCompletedModule tutorialCompletedModule, Provider provider, Provider provider2, Provider provider3) {
        this.caseId = 2;
        this.module = tutorialCompletedModule;
        this.retrofitProvider = provider;
        this.serviceConfigProvider = provider2;
        this.applicationProvider = provider3;
    }

    /**
     * onConfirm reads these slots back in the same positions: list in module, first flag in
     * applicationProvider, second flag in retrofitProvider.
     */
    public TutorialComponentImpl(RefreshProfilePresenter refreshProfilePresenter, ArrayList arrayList, Boolean bool, Boolean bool2) {
        this.caseId = 6;
        this.serviceConfigProvider = refreshProfilePresenter;
        this.module = arrayList;
        this.applicationProvider = bool;
        this.retrofitProvider = bool2;
    }

    /**
     * DoubleCheck memoizes each provider, so every inject call on this component receives the same
     * presenter instance.
     */
    public TutorialComponentImpl(KantarAppComponentImpl kantarAppComponentImpl, TutorialModule tutorialModule) {
        this.caseId = 7;
        this.module = kantarAppComponentImpl;
        // One ErrorDialogListener instance is shared by the TutorialPresenterState and
        // TutorialPagePresenter factories.
        ErrorDialogListener errorDialogListener = new ErrorDialogListener(0);
        this.applicationProvider = dagger.internal.DoubleCheck.provider(new ProxyHolder(tutorialModule, 26));
        // Only the fragment-state factory also depends on the app's sessionProvider.
        Provider sessionProvider = kantarAppComponentImpl.sessionProvider;
        this.retrofitProvider = dagger.internal.DoubleCheck.provider(new ModuleBindingFactory(8, errorDialogListener, sessionProvider));
        this.serviceConfigProvider = dagger.internal.DoubleCheck.provider(new ProxyHolder(errorDialogListener, 27));
    }

    @Override
    public void inject(TutorialActivity tutorialActivity) {
        // Each inject method takes its RxBus from the app component's cookieJarProvider, so module
        // must hold a KantarAppComponentImpl, which only the case 7 constructor stores.
        tutorialActivity.setupPresenter((TutorialPresenter) ((Provider) this.applicationProvider).get(), (RxBus) ((KantarAppComponentImpl) this.module).cookieJarProvider.get());
    }

    @Override
    public void inject(TutorialFragment tutorialFragment) {
        tutorialFragment.setupPresenter((TutorialPresenterState) ((Provider) this.retrofitProvider).get(), (RxBus) ((KantarAppComponentImpl) this.module).cookieJarProvider.get());
    }

    @Override
    public void inject(TutorialPageFragment tutorialPageFragment) {
        // All three page fragments share the one memoized TutorialPagePresenter from
        // serviceConfigProvider.
        tutorialPageFragment.setupPresenter((TutorialPagePresenter) ((Provider) this.serviceConfigProvider).get(), (RxBus) ((KantarAppComponentImpl) this.module).cookieJarProvider.get());
    }

    @Override
    public void inject(TutorialPageDigitalReceiptsFragment tutorialPageDigitalReceiptsFragment) {
        tutorialPageDigitalReceiptsFragment.setupPresenter((TutorialPagePresenter) ((Provider) this.serviceConfigProvider).get(), (RxBus) ((KantarAppComponentImpl) this.module).cookieJarProvider.get());
    }

    @Override
    public void inject(TutorialPageActiveSubmissionFragment tutorialPageActiveSubmissionFragment) {
        tutorialPageActiveSubmissionFragment.setupPresenter((TutorialPagePresenter) ((Provider) this.serviceConfigProvider).get(), (RxBus) ((KantarAppComponentImpl) this.module).cookieJarProvider.get());
    }

    /**
     * Posts an IndividualSaveEvent, built from the list and the two flags captured by the case 6
     * constructor, onto the presenter's event bus.
     */
    @Override
    public void onConfirm() {
        ((RefreshProfilePresenter) this.serviceConfigProvider).getEventBus().post(new IndividualSaveEvent((ArrayList) this.module, (Boolean) this.applicationProvider, (Boolean) this.retrofitProvider));
    }

    @Override
    public Object get() {
        // caseId is final, so an instance always yields the same kind of object, and each call
        // constructs a new one with no caching at this level.
        switch (this.caseId) {
            case 0:
                {
                    Application application = (Application) ((Provider) this.applicationProvider).get();
                    Retrofit retrofit = (Retrofit) ((Provider) this.retrofitProvider).get();
                    UserService userService = (UserService) ((Provider) this.serviceConfigProvider).get();
                    return new SwitchLoginService(retrofit, userService);
                }
            case 1:
                {
                    Application application = (Application) ((Provider) this.applicationProvider).get();
                    Retrofit retrofit = (Retrofit) ((Provider) this.retrofitProvider).get();
                    UserService userService = (UserService) ((Provider) this.serviceConfigProvider).get();
                    return new LogoutRepository(retrofit, userService);
                }
            case 2:
                {
                    // In case 2, retrofitProvider supplies the UserService, in keeping with the
                    // dedicated constructor's parameter order.
                    UserService userService = (UserService) ((Provider) this.retrofitProvider).get();
                    UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) this.serviceConfigProvider).get();
                    LogoutRepository loginRepository = (LogoutRepository) ((Provider) this.applicationProvider).get();
                    return new TutorialCompletedRepository(userService);
                }
            case 3:
                {
                    // A case 4 instance of this class can serve as this provider, since its get()
                    // returns a LoginRemoteSource.
                    LoginRemoteSource loginRemoteSource = (LoginRemoteSource) ((Provider) this.applicationProvider).get();
                    UserService userService = (UserService) ((Provider) this.retrofitProvider).get();
                    UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) this.serviceConfigProvider).get();
                    return new ConfirmPasswordPresenter(loginRemoteSource, userPrefs);
                }
            case 4:
                {
                    Application application = (Application) ((Provider) this.applicationProvider).get();
                    Retrofit retrofit = (Retrofit) ((Provider) this.retrofitProvider).get();
                    UserService userService = (UserService) ((Provider) this.serviceConfigProvider).get();
                    // LoginRemoteSource is the only product of get() that receives the
                    // Application.
                    return new LoginRemoteSource(retrofit, userService, application);
                }
            default:
                {
                    // Covers case 5 and every unlisted value; here applicationProvider yields a
                    // ProfileApiService and retrofitProvider a UserPrefsContract, unlike cases 0,
                    // 1 and 4.
                    ProfileApiService profileApiService = (ProfileApiService) ((Provider) this.applicationProvider).get();
                    UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) this.retrofitProvider).get();
                    UserService userService = (UserService) ((Provider) this.serviceConfigProvider).get();
                    return new ScannerPresenter(profileApiService, userPrefs, userService);
                }
        }
    }

    /**
     * Cancelling the dialog leaves the refresh-profile screen as it is.
     */
    @Override
    public void onCancel() {
    }
}
