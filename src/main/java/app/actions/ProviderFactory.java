package app.actions;

import android.app.Application;
import android.util.Base64;

import app.di2.ProviderDelegate;
import app.lock.InstanceProvider;
import app.scheduling.tasks.TaskScheduler;
import app.setting.ConfigStore;
import app.survey.SurveyListPresenter;

import com.valbelio.kantar.feature.main.reward.voucher.home.VoucherHomePresenter;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersDynamicPresenter;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.webapi.RedeemApiService;
import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangePresenter;
import com.valbelio.kantar.feature.main.setting.tutorial.TutorialContentPresenter;
import com.valbelio.kantar.feature.main.setting.tutorial.TutorialOverviewPresenter;
import com.valbelio.kantar.feature.main.setting.tutorial.TutorialPresenter;
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import container.DependencyContainer;

import converter.Converter;
import converter.ConverterSet;
import converter.InstantConverter;
import converter.PartialConverter;
import converter.SharedConverter;
import converter.SpanConverter;

import dependency.DependencyProvider;

import guard.StoreGuard;

import placeholder.PlaceholderPresenter;

import planner.WorkPlanner;

import points.PointsApiService;

import profile.DataLoader;
import profile.ProfileApiService;

import provider.Provider2;

import voucher.VoucherPresenter;

import registry.TaskRegistry;

import session.SessionData;

import app.preferences.SettingsHelper;

import store.TaskStore;

import app.survey2.SurveyService;

import text.StringHelper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * Provider whose product and string form are selected by {@link #type}.
 */
public final class ProviderFactory implements DependencyProvider, ProviderDelegate {

    public static ProviderFactory instance;

    /**
     * The five loader fields are untyped slots, and their contents depend on type. For example, in
     * type 5 this holds the authority String, and in type 6 the instant ConverterSet.
     */
    public Object primaryLoader;

    public Object secondaryLoader;

    public Object tertiaryLoader;

    public Object secondaryLoader_2;

    public Object tertiaryLoader_2;

    /**
     * Selects what get() builds and how toString renders. Some constructors fix it: no-arg 6, font
     * form 5, SettingsHelper form 0, DependencyContainer form 4, Provider2/InstanceProvider form
     * 11. The two six-argument forms take it from the caller.
     */
    public final int type;

    public ProviderFactory() {
        this.type = 6;
    }

    /**
     * The two six-argument constructors differ only in slot order and in the declared type of
     * secondaryLoader. get() casts secondaryLoader to Provider2 for types 0 to 4 and 11, and to
     * DependencyProvider for 7 to 10, 12 and default. The chosen type must match what was stored.
     */
    public ProviderFactory(Object primaryLoader,
                           DependencyProvider tertiaryLoader,
                           DependencyProvider secondaryLoader_2,
                           DependencyProvider tertiaryLoader_2,
                           DependencyProvider secondaryLoader,
                           int type) {
        this.type = type;
        this.primaryLoader = primaryLoader;
        this.tertiaryLoader = tertiaryLoader;
        this.secondaryLoader_2 = secondaryLoader_2;
        this.tertiaryLoader_2 = tertiaryLoader_2;
        this.secondaryLoader = secondaryLoader;
    }

    public ProviderFactory(Object primaryLoader,
                           DependencyProvider tertiaryLoader,
                           Provider2 secondaryLoader,
                           DependencyProvider secondaryLoader_2,
                           DependencyProvider tertiaryLoader_2,
                           int type) {
        this.type = type;
        this.primaryLoader = primaryLoader;
        this.tertiaryLoader = tertiaryLoader;
        this.secondaryLoader = secondaryLoader;
        this.secondaryLoader_2 = secondaryLoader_2;
        this.tertiaryLoader_2 = tertiaryLoader_2;
    }

    public ProviderFactory(Provider2 secondaryLoader,
                           Provider2 primaryLoader,
                           InstanceProvider tertiaryLoader,
                           Provider2 secondaryLoader_2,
                           Provider2 tertiaryLoader_2) {
        this.type = 11;
        this.secondaryLoader = secondaryLoader;
        this.primaryLoader = primaryLoader;
        this.tertiaryLoader = tertiaryLoader;
        this.secondaryLoader_2 = secondaryLoader_2;
        this.tertiaryLoader_2 = tertiaryLoader_2;
    }

    public ProviderFactory(DependencyContainer primaryLoader,
                           Provider2 secondaryLoader,
                           Provider2 secondaryLoader_2,
                           Provider2 tertiaryLoader_2,
                           DependencyProvider tertiaryLoader) {
        this.type = 4;
        this.primaryLoader = primaryLoader;
        this.secondaryLoader = secondaryLoader;
        this.secondaryLoader_2 = secondaryLoader_2;
        this.tertiaryLoader_2 = tertiaryLoader_2;
        this.tertiaryLoader = tertiaryLoader;
    }

    public ProviderFactory(DependencyProvider tertiaryLoader,
                           DependencyProvider secondaryLoader_2,
                           DependencyProvider tertiaryLoader_2,
                           SettingsHelper primaryLoader,
                           Provider2 secondaryLoader) {
        this.type = 0;
        this.primaryLoader = primaryLoader;
        this.secondaryLoader = secondaryLoader;
        this.tertiaryLoader = tertiaryLoader;
        this.secondaryLoader_2 = secondaryLoader_2;
        this.tertiaryLoader_2 = tertiaryLoader_2;
    }

    /**
     * Font request form: authority, package, query and certificate lists.
     */
    public ProviderFactory(String authority, String providerPackage, String query, List certificates) {
        // Authority, package and certificates are null-checked, and a null one throws before its
        // field is set. Query may be null.
        this.type = 5;
        Objects.requireNonNull(authority);
        this.primaryLoader = authority;
        Objects.requireNonNull(providerPackage);
        this.secondaryLoader = providerPackage;
        this.tertiaryLoader = query;
        Objects.requireNonNull(certificates);
        this.secondaryLoader_2 = certificates;
        // The identifier is built from authority, package and query separated by "-".
        this.tertiaryLoader_2 = StringHelper.concat(authority, "-", providerPackage, "-", query);
    }

    /**
     * Gets the instance, building its instant, partial, duration, period and interval converter sets on first use.
     *
     * @return the instance
     */
    public static ProviderFactory getInstance() {
        // Builds the type-6 singleton lazily. Each set keeps the order listed. Sizes are instant
        // 6, partial 7 (PartialConverter ahead of the six instant converters), duration 5, period
        // 5 and interval 3, which are the counts toString reports.
        if (instance == null) {
            ProviderFactory factory = new ProviderFactory();
            InstantConverter primary = InstantConverter.PRIMARY;
            SharedConverter standard = SharedConverter.STANDARD;
            InstantConverter alternate = InstantConverter.ALTERNATE;
            InstantConverter extended = InstantConverter.EXTENDED;
            InstantConverter durationAware = InstantConverter.DURATION_AWARE;
            SharedConverter fallback = SharedConverter.FALLBACK;

            Converter[] instantConverters = {primary, standard, alternate, extended, durationAware, fallback};

            factory.primaryLoader = new ConverterSet(instantConverters);
            factory.secondaryLoader = new ConverterSet(new Converter[]{PartialConverter.INSTANCE, primary, standard, alternate, extended, durationAware, fallback});
            SpanConverter spanPrimary = SpanConverter.PRIMARY;
            SpanConverter intervalAware = SpanConverter.INTERVAL_AWARE;
            factory.tertiaryLoader = new ConverterSet(new Converter[]{spanPrimary, intervalAware, standard, durationAware, fallback});
            factory.secondaryLoader_2 = new ConverterSet(new Converter[]{spanPrimary, SpanConverter.PERIOD_ONLY, intervalAware, standard, fallback});
            factory.tertiaryLoader_2 = new ConverterSet(new Converter[]{intervalAware, standard, fallback});
            // Published only after all five sets are filled.
            instance = factory;
        }
        return instance;
    }

    /**
     * Each call fetches every dependency again and returns a new object. Types 5 and 6 have no
     * case and reach default. Their slots hold Strings, a List or ConverterSets, so call get()
     * only on the listed types.
     */
    @Override
    public Object get() {
        switch(type){
            case 0: {
                // Type 0 takes ServiceTag from secondaryLoader as a Provider2. Default takes the
                // same four dependency kinds from different slots, with ServiceTag from
                // tertiaryLoader.
                ServiceTag serviceTag = (ServiceTag) ((Provider2) secondaryLoader).get();
                UserService userService = (UserService) ((DependencyProvider) tertiaryLoader).get();
                ProfileApiService profileApiService = (ProfileApiService) ((DependencyProvider) secondaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) tertiaryLoader_2).get();
                return new CredentialValidator(serviceTag, userService, profileApiService, userPrefs);
            }
            case 1: {
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) tertiaryLoader).get();
                ConfigStore configStore = (ConfigStore) ((Provider2) secondaryLoader).get();
                UserService userService = (UserService) ((DependencyProvider) secondaryLoader_2).get();
                ProfileApiService profileApiService = (ProfileApiService) ((DependencyProvider) tertiaryLoader_2).get();
                return new TutorialPresenter(userService);
            }
            case 2: {
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) tertiaryLoader).get();
                ConfigStore configStore = (ConfigStore) ((Provider2) secondaryLoader).get();
                UserService userService = (UserService) ((DependencyProvider) secondaryLoader_2).get();
                ProfileApiService profileApiService = (ProfileApiService) ((DependencyProvider) tertiaryLoader_2).get();
                return new TutorialContentPresenter(userService);
            }
            case 3: {
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) tertiaryLoader).get();
                ConfigStore configStore = (ConfigStore) ((Provider2) secondaryLoader).get();
                UserService userService = (UserService) ((DependencyProvider) secondaryLoader_2).get();
                ProfileApiService profileApiService = (ProfileApiService) ((DependencyProvider) tertiaryLoader_2).get();
                return new TutorialOverviewPresenter(userService);
            }
            case 4: {
                Application application = (Application) ((Provider2) secondaryLoader).get();
                Retrofit retrofit = (Retrofit) ((Provider2) secondaryLoader_2).get();
                UserService userService = (UserService) ((Provider2) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) tertiaryLoader).get();
                return new DataLoader(application, retrofit, userService, userPrefs);
            }
            case 7: {
                SessionData sessionData = (SessionData) ((DependencyProvider) tertiaryLoader).get();
                UserService userService = (UserService) ((DependencyProvider) secondaryLoader_2).get();
                PointsApiService pointsApiService = (PointsApiService) ((DependencyProvider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) secondaryLoader).get();
                return new VouchersDynamicPresenter(sessionData, userService, userPrefs, pointsApiService);
            }
            case 8: {
                SessionData sessionData = (SessionData) ((DependencyProvider) tertiaryLoader).get();
                UserService userService = (UserService) ((DependencyProvider) secondaryLoader_2).get();
                PointsApiService pointsApiService = (PointsApiService) ((DependencyProvider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) secondaryLoader).get();
                return new VoucherHomePresenter(sessionData, userService, userPrefs, pointsApiService);
            }
            case 9: {
                SessionData sessionData = (SessionData) ((DependencyProvider) tertiaryLoader).get();
                UserService userService = (UserService) ((DependencyProvider) secondaryLoader_2).get();
                PointsApiService pointsApiService = (PointsApiService) ((DependencyProvider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) secondaryLoader).get();
                return new PlaceholderPresenter();
            }
            case 10: {
                SurveyService surveyService = (SurveyService) ((DependencyProvider) tertiaryLoader).get();
                UserService userService = (UserService) ((DependencyProvider) secondaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) tertiaryLoader_2).get();
                RxSchedulersApplier applier = (RxSchedulersApplier) ((DependencyProvider) secondaryLoader).get();
                return new SurveyListPresenter(surveyService, userPrefs, userService, applier);
            }
            // Only type 11 reads primaryLoader here, and it reads tertiaryLoader as an
            // InstanceProvider. Both must be stored in those forms by the Provider2-first
            // constructor.
            case 11: {
                Executor executor = (Executor) ((Provider2) secondaryLoader).get();
                TaskRegistry registry = (TaskRegistry) ((Provider2) primaryLoader).get();
                WorkPlanner planner = (WorkPlanner) ((InstanceProvider) tertiaryLoader).get();
                TaskStore store = (TaskStore) ((Provider2) secondaryLoader_2).get();
                StoreGuard guard = (StoreGuard) ((Provider2) tertiaryLoader_2).get();
                return new TaskScheduler(executor, registry, planner, store, guard);
            }
            case 12: {
                ProfileApiService profileApiService = (ProfileApiService) ((DependencyProvider) tertiaryLoader).get();
                RedeemApiService redeemApiService = (RedeemApiService) ((DependencyProvider) secondaryLoader_2).get();
                PointsApiService pointsApiService = (PointsApiService) ((DependencyProvider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) secondaryLoader).get();
                return new VoucherPresenter(profileApiService, redeemApiService, pointsApiService, userPrefs);
            }
            default: {
                ServiceTag serviceTag = (ServiceTag) ((DependencyProvider) tertiaryLoader).get();
                UserService userService = (UserService) ((DependencyProvider) secondaryLoader_2).get();
                ProfileApiService profileApiService = (ProfileApiService) ((DependencyProvider) tertiaryLoader_2).get();
                UserPrefsContract userPrefs = (UserPrefsContract) ((DependencyProvider) secondaryLoader).get();
                return new EmailChangePresenter(serviceTag, userService, profileApiService, userPrefs);
            }
        }
    }

    @Override
    public String toString() {
        // Only types 5 and 6 have a custom form. Every other type falls back to Object.toString.
        switch (this.type) {
            case 5:
                StringBuilder builder = new StringBuilder();
                builder.append("FontRequest {" + "mProviderAuthority: " + this.primaryLoader + ", mProviderPackage: " + this.secondaryLoader + ", mQuery: " + this.tertiaryLoader + ", mCertificates:");
                int i = 0;
                while (true) {
                    // Certificates must be a list of lists of byte arrays, or the cast fails at
                    // first use. An empty list prints no brackets. Two groups with one certificate
                    // each print " [ "…" ] [ "…" ]".
                    List<List<byte[]>> list = (List<List<byte[]>>) this.secondaryLoader_2;
                    if (i >= list.size()) {
                        break;
                    }
                    builder.append(" [");
                    List<byte[]> byteList = list.get(i);
                    for (int c = 0; c < byteList.size(); c++) {
                        builder.append(" \"");
                        // Flag 0 is Base64.DEFAULT, so an encoded certificate may contain line
                        // breaks.
                        builder.append(Base64.encodeToString(byteList.get(c), 0));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                    i++;
                }
                builder.append("}");
                builder.append("mCertificatesArray: " + 0);
                return builder.toString();
            // Assumes all five slots hold ConverterSets, as getInstance sets them. A no-arg
            // instance built without getInstance has null slots here.
            case 6:
                StringBuilder sb = new StringBuilder();
                sb.append("ConverterManager[");
                Object builder2 = this.primaryLoader;
                sb.append(((ConverterSet) builder2).converters.length);
                sb.append(" instant,");
                sb.append(((ConverterSet) this.secondaryLoader).converters.length);
                sb.append(" partial,");
                sb.append(((ConverterSet) this.tertiaryLoader).converters.length);
                sb.append(" duration,");
                sb.append(((ConverterSet) this.secondaryLoader_2).converters.length);
                sb.append(" period,");
                return StringHelper.appendAndBuild(sb, ((ConverterSet) this.tertiaryLoader_2).converters.length, " interval]");
            default:
                return super.toString();
        }
    }
}
