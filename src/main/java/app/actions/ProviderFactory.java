/*
 * Builds presenters, a credential validator or a data loader for dependency injection, with an int
 * type fixed at construction choosing which object get() creates. Each constructor fills up to
 * five untyped slots, and get() later casts the slots it needs to Provider and casts each provided
 * value to the dependency its branch expects. Because the slots are untyped, a caller must place
 * each Provider where its type expects it; a mismatch only shows as a ClassCastException when
 * get() runs. Every get() call asks the providers again and builds a new object.
 */
package app.actions;

import javax.inject.Provider;
import android.app.Application;

import app.di2.ProviderDelegate;
import app.setting.ConfigStore;
import app.survey.SurveyListPresenter;

import com.valbelio.kantar.feature.main.reward.voucher.home.VoucherHomePresenter;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersDynamicPresenter;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.webapi.RedeemVoucherApiService;
import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangePresenter;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialPresenterImpl;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsVideosTutorialPresenterImpl;
import com.valbelio.kantar.feature.main.setting.tutorial.TutorialMainPresenterImpl;
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import app.container.DependencyContainer;

import app.placeholder.PlaceholderPresenter;

import incentive.IncentiveProgressApi;

import profile.DataLoader;
import profile.ProfileApiService;

import voucher.VoucherPresenter;

import voucherapi.SessionData;

import app.preferences.SettingsHelper;

import app.survey2.SurveyService;

import retrofit2.Retrofit;

/**
 * Provider whose product and string form are selected by {@link #type}.
 */
public final class ProviderFactory implements Provider, ProviderDelegate {

    public static ProviderFactory instance;

    /**
     * The five loader fields are untyped slots, and their contents depend on type.
     */
    public Object primaryLoader;

    /**
     * Read by get() as the ServiceTag provider for type 0, ConfigStore for types 1 to 3,
     * Application for type 4, RxSchedulersApplier for type 10, and UserPrefsContract for types 7,
     * 8, 9, 12 and the default branch.
     */
    public Object secondaryLoader;

    /**
     * Read as UserService for type 0, UserPrefsContract for types 1 to 4, SessionData for types 7
     * to 9, SurveyService for type 10, ProfileApiService for type 12 and ServiceTag for the
     * default branch.
     */
    public Object tertiaryLoader;

    /**
     * Read as ProfileApiService for type 0, Retrofit for type 4, RedeemVoucherApiService for type
     * 12, and UserService for types 1 to 3, 7 to 10 and the default branch.
     */
    public Object secondaryLoader_2;

    /**
     * Read as UserPrefsContract for types 0 and 10, ProfileApiService for types 1 to 3 and the
     * default branch, UserService for type 4, and IncentiveProgressApi for types 7 to 9 and 12.
     */
    public Object tertiaryLoader_2;

    /**
     * Selects what get() builds. Some constructors fix it: no-arg 6, SettingsHelper form 0,
     * DependencyContainer form 4. The six-argument form takes it from the caller.
     */
    public final int type;

    /**
     * Assigns no slot; type 6 has no case label of its own, so get() goes to the default branch.
     */
    public ProviderFactory() {
        this.type = 6;
    }

    /**
     * The six-argument form takes the type from the caller. get() reads each slot as the
     * dependency its type needs, so the arguments must follow this slot order.
     */
    public ProviderFactory(Object primaryLoader,
                           Provider tertiaryLoader,
                           Provider secondaryLoader_2,
                           Provider tertiaryLoader_2,
                           Provider secondaryLoader,
                           int type) {
        this.type = type;
        // Argument order differs from field order: the second argument lands in tertiaryLoader and
        // the fifth in secondaryLoader. For type 10, for example, the second argument must provide
        // SurveyService, the third UserService, the fourth UserPrefsContract and the fifth
        // RxSchedulersApplier.
        this.primaryLoader = primaryLoader;
        this.tertiaryLoader = tertiaryLoader;
        this.secondaryLoader_2 = secondaryLoader_2;
        this.tertiaryLoader_2 = tertiaryLoader_2;
        this.secondaryLoader = secondaryLoader;
    }

    /**
     * Fixes type 4, so get() builds a DataLoader reading Application from the second argument,
     * Retrofit from the third, UserService from the fourth and UserPrefsContract from the fifth,
     * which lands in tertiaryLoader.
     */
    public ProviderFactory(DependencyContainer primaryLoader,
                           Provider secondaryLoader,
                           Provider secondaryLoader_2,
                           Provider tertiaryLoader_2,
                           Provider tertiaryLoader) {
        this.type = 4;
        this.primaryLoader = primaryLoader;
        this.secondaryLoader = secondaryLoader;
        this.secondaryLoader_2 = secondaryLoader_2;
        this.tertiaryLoader_2 = tertiaryLoader_2;
        this.tertiaryLoader = tertiaryLoader;
    }

    /**
     * Fixes type 0: the first three arguments must provide UserService, ProfileApiService and
     * UserPrefsContract, and the last one ServiceTag, with the SettingsHelper fourth.
     */
    public ProviderFactory(Provider tertiaryLoader,
                           Provider secondaryLoader_2,
                           Provider tertiaryLoader_2,
                           SettingsHelper primaryLoader,
                           Provider secondaryLoader) {
        this.type = 0;
        this.primaryLoader = primaryLoader;
        this.secondaryLoader = secondaryLoader;
        this.tertiaryLoader = tertiaryLoader;
        this.secondaryLoader_2 = secondaryLoader_2;
        this.tertiaryLoader_2 = tertiaryLoader_2;
    }

    @Override
    public Object get() {
        // Types 5, 6 and 11, and any value outside 0 to 12, have no case and fall through to the
        // default branch, which builds an EmailChangePresenter.
        switch(type){
            case 0: {
                // Type 0 takes ServiceTag from secondaryLoader as a Provider. Default takes the
                // same four dependency kinds from different slots, with ServiceTag from
                // tertiaryLoader.
                ServiceTag serviceTag = (ServiceTag) ((Provider) secondaryLoader).get();
                UserService userService = (UserService) ((Provider) tertiaryLoader).get();
                ProfileApiService profileApiService = (ProfileApiService) ((Provider) secondaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) tertiaryLoader_2).get();
                return new CredentialValidator(serviceTag, userService, profileApiService, userPrefs);
            }
            // Types 1 to 3 read the same slots the same way and differ only in the presenter class
            // they return; each presenter is built from the UserService in secondaryLoader_2.
            case 1: {
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) tertiaryLoader).get();
                ConfigStore configStore = (ConfigStore) ((Provider) secondaryLoader).get();
                UserService userService = (UserService) ((Provider) secondaryLoader_2).get();
                ProfileApiService profileApiService = (ProfileApiService) ((Provider) tertiaryLoader_2).get();
                return new TutorialMainPresenterImpl(userService);
            }
            case 2: {
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) tertiaryLoader).get();
                ConfigStore configStore = (ConfigStore) ((Provider) secondaryLoader).get();
                UserService userService = (UserService) ((Provider) secondaryLoader_2).get();
                ProfileApiService profileApiService = (ProfileApiService) ((Provider) tertiaryLoader_2).get();
                return new SettingsTutorialPresenterImpl(userService);
            }
            case 3: {
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) tertiaryLoader).get();
                ConfigStore configStore = (ConfigStore) ((Provider) secondaryLoader).get();
                UserService userService = (UserService) ((Provider) secondaryLoader_2).get();
                ProfileApiService profileApiService = (ProfileApiService) ((Provider) tertiaryLoader_2).get();
                return new SettingsVideosTutorialPresenterImpl(userService);
            }
            case 4: {
                Application application = (Application) ((Provider) secondaryLoader).get();
                Retrofit retrofit = (Retrofit) ((Provider) secondaryLoader_2).get();
                UserService userService = (UserService) ((Provider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) tertiaryLoader).get();
                return new DataLoader(retrofit, userService);
            }
            // Types 7 and 8 pass their dependencies as session, user service, preferences, points
            // API, which is not the order the slots are read in.
            case 7: {
                SessionData sessionData = (SessionData) ((Provider) tertiaryLoader).get();
                UserService userService = (UserService) ((Provider) secondaryLoader_2).get();
                IncentiveProgressApi pointsApiService = (IncentiveProgressApi) ((Provider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) secondaryLoader).get();
                return new VouchersDynamicPresenter(sessionData, userService, userPrefs, pointsApiService);
            }
            case 8: {
                SessionData sessionData = (SessionData) ((Provider) tertiaryLoader).get();
                UserService userService = (UserService) ((Provider) secondaryLoader_2).get();
                IncentiveProgressApi pointsApiService = (IncentiveProgressApi) ((Provider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) secondaryLoader).get();
                return new VoucherHomePresenter(sessionData, userService, userPrefs, pointsApiService);
            }
            case 9: {
                SessionData sessionData = (SessionData) ((Provider) tertiaryLoader).get();
                UserService userService = (UserService) ((Provider) secondaryLoader_2).get();
                IncentiveProgressApi pointsApiService = (IncentiveProgressApi) ((Provider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) secondaryLoader).get();
                return new PlaceholderPresenter();
            }
            case 10: {
                SurveyService surveyService = (SurveyService) ((Provider) tertiaryLoader).get();
                UserService userService = (UserService) ((Provider) secondaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) tertiaryLoader_2).get();
                RxSchedulersApplier applier = (RxSchedulersApplier) ((Provider) secondaryLoader).get();
                // The constructor takes preferences before the user service, the reverse of the
                // slot reads above.
                return new SurveyListPresenter(surveyService, userPrefs, userService, applier);
            }
            case 12: {
                ProfileApiService profileApiService = (ProfileApiService) ((Provider) tertiaryLoader).get();
                RedeemVoucherApiService redeemApiService = (RedeemVoucherApiService) ((Provider) secondaryLoader_2).get();
                IncentiveProgressApi pointsApiService = (IncentiveProgressApi) ((Provider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) secondaryLoader).get();
                return new VoucherPresenter(profileApiService, redeemApiService, pointsApiService, userPrefs);
            }
            // For a six-argument instance reaching this branch, the second argument must provide
            // ServiceTag, the third UserService, the fourth ProfileApiService and the fifth
            // UserPrefsContract.
            default: {
                ServiceTag serviceTag = (ServiceTag) ((Provider) tertiaryLoader).get();
                UserService userService = (UserService) ((Provider) secondaryLoader_2).get();
                ProfileApiService profileApiService = (ProfileApiService) ((Provider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((Provider) secondaryLoader).get();
                return new EmailChangePresenter(serviceTag, userService, profileApiService, userPrefs);
            }
        }
    }

}
