/*
 * Builds the dependency graph for the demographic activity and its fragments, and hands each one
 * its presenter. The constructor takes the parent KantarAppComponentImpl and a
 * DemographicActivityModule and creates a set of local module objects. It wraps one factory per
 * screen in DoubleCheck.provider, so each presenter is built on the first get() and that same
 * instance is returned for the rest of this component's life. Each inject method takes its
 * presenter from the matching field and passes it to the target's setupPresenter, together with
 * the parent's cookieJarProvider value cast to RxBus. The constructor must finish before any
 * inject call, because it is the only place the provider fields are assigned.
 */
package app.di3;

import app.bindings.ModuleBindingFactory;
import app.preferences.SettingsHelper;
import app.work.AppModule;
import app.demographic.DemographicActivityModule;
import app.earnershopper.EarnerShopperDetailsPresenter;
import app.emailchange.CipherGifWriter;
import app.employment.DemographicsPresenter;
import app.employment.EmploymentContract;
import app.household.HouseholdPresenter;
import app.householdadult.HouseholdAdultDetailsPresenter;
import app.householdchild.HouseholdChildDetailsPresenter;
import app.shared.components.PrimaryAndroidComponent;
import app.shared.components.SecondaryAndroidComponent;
import app.demographic.gender.ServiceFactory;
import app.demographic.gender.ProfileViewModel;
import app.household.HouseholdSubmitPresenter;
import app.demographic2.DemographicContract;
import app.ui.clicks.SharedAndroidComponent;
import app.demographic.dialog.ComponentFactory2;
import app.mac.MacFactory;
import app.delegate.TaggedDelegate;
import app.container.DependencyContainer;
import listeners.SharedBaseListener;
import app.occupation.OccupationSearchPresenter;
import postcode.PostcodeLookupPresenter;
import app.core.MultiTypeHolder;
import app.profilebrowser.ProfileBrowserPresenter;
import app.factory.ProviderFactory;
import app.factory.ProfileSessionPresenter;
import app.factory.SessionPresenter;
import app.base.SharedBase;
import com.valbelio.kantar.feature.demographic.user.UserDetailPresenter;
import app.bridge.ServiceProviderFactory;

import com.valbelio.kantar.feature.demographic.DemographicActivity;
import com.valbelio.kantar.feature.demographic.DemographicActivityComponent;
import com.valbelio.kantar.feature.demographic.DemographicPresenter;
import com.valbelio.kantar.feature.demographic.browser.ProfileBrowserFragment;
import com.valbelio.kantar.feature.demographic.employment.EmploymentFragment;
import com.valbelio.kantar.feature.demographic.employment.EmploymentOccupationFragment;
import com.valbelio.kantar.feature.demographic.household.HouseholdFragment;
import com.valbelio.kantar.feature.demographic.householdadult.HouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdchild.HouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdcount.HouseholdCountFragment;
import com.valbelio.kantar.feature.demographic.householdcount.HouseholdDetailCountFragment;
import com.valbelio.kantar.feature.demographic.householdearnershopper.HHEarnerShopperDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdnew.HouseholdQuestionFragment;
import com.valbelio.kantar.feature.demographic.householdpets.HouseholdPetsFragment;
import com.valbelio.kantar.feature.demographic.individual.IndividualDetailFragment;
import com.valbelio.kantar.feature.demographic.individual.IndividualDetailPresenter;
import com.valbelio.kantar.feature.demographic.individualnew.HouseholdDetailsFragment;
import com.valbelio.kantar.feature.demographic.individualpicker.IndividualPickerFragment;
import com.valbelio.kantar.feature.demographic.survey.multichoice.MultiChoiceFragment;
import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchFragment;
import com.valbelio.kantar.feature.demographic.survey.profilesurvey.DynamicSingleChoiceFragment;
import com.valbelio.kantar.feature.demographic.survey.profilesurvey.DynamicSingleChoiceTutorialFragment;
import com.valbelio.kantar.feature.demographic.survey.singlechoice.SingleChoiceFragment;
import com.valbelio.kantar.feature.demographic.user.UserDetailFragment;
import com.valbelio.kantar.feature.demographic.user.postcode.PostcodeLookupFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;

/**
 * KantarAppComponentImpl.plus(DemographicActivityModule) creates instances after rejecting a null
 * module.
 */
public final class DemographicComponentImpl implements DemographicActivityComponent {

    /**
     * The parent component. The inject methods read its cookieJarProvider and the constructor
     * reads its service providers, so presenters built here share the parent's service instances.
     */
    public final /* synthetic */ KantarAppComponentImpl appComponent;

    /**
     * Each field below is a raw Provider wrapped by DoubleCheck.provider, so the first get()
     * builds the presenter and later calls on this component return that same object. The inject
     * methods cast the result, so a factory that yields the wrong type fails only at that cast,
     * with ClassCastException.
     */
    public final javax.inject.Provider demographicProvider;
    public final javax.inject.Provider householdPresenterProvider;
    public final javax.inject.Provider householdQuestionPresenterProvider;
    public final javax.inject.Provider householdDetailsPresenterProvider;
    public final javax.inject.Provider individualDetailPresenterProvider;
    public final javax.inject.Provider individualPickerPresenterProvider;
    public final javax.inject.Provider multiChoicePresenterProvider;
    public final javax.inject.Provider occupationSearchPresenterProvider;
    public final javax.inject.Provider profileBrowserPresenterProvider;
    public final javax.inject.Provider singleChoicePresenterProvider;
    public final javax.inject.Provider userDetailPresenterProvider;
    public final javax.inject.Provider postcodeLookupPresenterProvider;
    public final javax.inject.Provider dynamicSingleChoicePresenterProvider;
    public final javax.inject.Provider dynamicSingleChoiceTutorialPresenterProvider;
    public final javax.inject.Provider householdCountPresenterProvider;
    public final javax.inject.Provider householdDetailCountPresenterProvider;
    public final javax.inject.Provider householdChildDetailsPresenterProvider;
    public final javax.inject.Provider householdAdultDetailsPresenterProvider;
    public final javax.inject.Provider earnerShopperDetailsPresenterProvider;
    public final javax.inject.Provider householdPetsPresenterProvider;
    public final javax.inject.Provider employmentPresenterProvider;
    public final javax.inject.Provider employmentOccupationPresenterProvider;

    /**
     * A recreated activity injected again on this component receives the same
     * DemographicPresenter, because demographicProvider caches the first instance.
     */
    @Override
    public final void inject(DemographicActivity demographicActivity) {
        // The activity is wired through BaseActivity.setupPresenter, like the fragments.
        demographicActivity.setupPresenter((DemographicPresenter) this.demographicProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdFragment householdFragment) {
        // Every fragment inject follows this pattern: the cached presenter from its field, then
        // the parent's cookieJarProvider value cast to RxBus, both passed to setupPresenter in
        // that order.
        householdFragment.setupPresenter((HouseholdPresenter) this.householdPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdQuestionFragment householdQuestionFragment) {
        // The cast target is the DemographicContract type rather than a presenter class, so the
        // object from ModuleBindingFactory only has to be of that type.
        householdQuestionFragment.setupPresenter((DemographicContract) this.householdQuestionPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdDetailsFragment householdDetailsFragment) {
        // The value is cast to ProfileViewModel. Its ServiceFactory gets the auth interceptor and
        // user service from the parent.
        householdDetailsFragment.setupPresenter((ProfileViewModel) this.householdDetailsPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(IndividualDetailFragment individualDetailFragment) {
        individualDetailFragment.setupPresenter((IndividualDetailPresenter) this.individualDetailPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(IndividualPickerFragment individualPickerFragment) {
        // IndividualPickerFragment takes a SharedAndroidComponent, whose TaggedDelegate provider
        // uses no parent service.
        individualPickerFragment.setupPresenter((SharedAndroidComponent) this.individualPickerPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(MultiChoiceFragment multiChoiceFragment) {
        multiChoiceFragment.setupPresenter((SharedBaseListener) this.multiChoicePresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(OccupationSearchFragment occupationSearchFragment) {
        occupationSearchFragment.setupPresenter((OccupationSearchPresenter) this.occupationSearchPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(ProfileBrowserFragment profileBrowserFragment) {
        profileBrowserFragment.setupPresenter((ProfileBrowserPresenter) this.profileBrowserPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(SingleChoiceFragment singleChoiceFragment) {
        singleChoiceFragment.setupPresenter((SharedBase) this.singleChoicePresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(UserDetailFragment userDetailFragment) {
        userDetailFragment.setupPresenter((UserDetailPresenter) this.userDetailPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(PostcodeLookupFragment postcodeLookupFragment) {
        postcodeLookupFragment.setupPresenter((PostcodeLookupPresenter) this.postcodeLookupPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(DynamicSingleChoiceFragment dynamicSingleChoiceFragment) {
        dynamicSingleChoiceFragment.setupPresenter((SessionPresenter) this.dynamicSingleChoicePresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(DynamicSingleChoiceTutorialFragment dynamicSingleChoiceTutorialFragment) {
        dynamicSingleChoiceTutorialFragment.setupPresenter((ProfileSessionPresenter) this.dynamicSingleChoiceTutorialPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdCountFragment householdCountFragment) {
        householdCountFragment.setupPresenter((PrimaryAndroidComponent) this.householdCountPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdDetailCountFragment householdDetailCountFragment) {
        householdDetailCountFragment.setupPresenter((SecondaryAndroidComponent) this.householdDetailCountPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdChildDetailsFragment householdChildDetailsFragment) {
        householdChildDetailsFragment.setupPresenter((HouseholdChildDetailsPresenter) this.householdChildDetailsPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdAdultDetailsFragment householdAdultDetailsFragment) {
        householdAdultDetailsFragment.setupPresenter((HouseholdAdultDetailsPresenter) this.householdAdultDetailsPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HHEarnerShopperDetailsFragment hHEarnerShopperDetailsFragment) {
        // The earner-shopper presenter's factory gets a CipherGifWriter instance as its module
        // object.
        hHEarnerShopperDetailsFragment.setupPresenter((EarnerShopperDetailsPresenter) this.earnerShopperDetailsPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdPetsFragment householdPetsFragment) {
        // HouseholdPetsFragment gets a HouseholdSubmitPresenter from TwoServicePresenterFactory,
        // built over the parent's user service and session.
        householdPetsFragment.setupPresenter((HouseholdSubmitPresenter) this.householdPetsPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(EmploymentFragment employmentFragment) {
        employmentFragment.setupPresenter((EmploymentContract) this.employmentPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(EmploymentOccupationFragment employmentOccupationFragment) {
        employmentOccupationFragment.setupPresenter((DemographicsPresenter) this.employmentOccupationPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    /**
     * Runs once per component, before any inject call can use the provider fields it assigns. The
     * module objects created first are locals passed to the factories below. Each feeds exactly
     * one factory, except cacheModule3, which feeds both dynamic single-choice providers.
     */
    public DemographicComponentImpl(KantarAppComponentImpl kantarAppComponentImpl, DemographicActivityModule demographicActivityModule) {
        this.appComponent = kantarAppComponentImpl;
        app.placeholder.DialogOkListener passwordModule = new app.placeholder.DialogOkListener(16);
        MacFactory macFactory = new MacFactory();
        DependencyContainer defaultSingleCardModule = new DependencyContainer(5);
        SettingsHelper cacheModule = new SettingsHelper(1);
        DependencyContainer defaultSingleCardModule2 = new DependencyContainer(8);
        SettingsHelper cacheModule2 = new SettingsHelper(17);
        DependencyContainer defaultSingleCardModule3 = new DependencyContainer(22);
        // This fully qualified app.common.dialog.AppModule is a module object. It is a different
        // class from the imported app.work.AppModule that is used further down as a factory.
        app.common.dialog.AppModule lookupModule = new app.common.dialog.AppModule(28);
        DependencyContainer defaultSingleCardModule4 = new DependencyContainer(28);
        DependencyContainer userDetailModule = new DependencyContainer(10);
        app.common.dialog.AppModule lookupModule2 = new app.common.dialog.AppModule(13);
        SettingsHelper cacheModule3 = new SettingsHelper(25);
        app.tutorial.ErrorDialogListener profilePresenterModule = new app.tutorial.ErrorDialogListener(28);
        app.placeholder.DialogOkListener passwordModule2 = new app.placeholder.DialogOkListener(29);
        app.tutorial.ErrorDialogListener profilePresenterModule2 = new app.tutorial.ErrorDialogListener(26);
        app.placeholder.DialogOkListener passwordModule3 = new app.placeholder.DialogOkListener(21);
        CipherGifWriter cipherGifWriter = new CipherGifWriter();
        CipherGifWriter cipherGifWriter2 = new CipherGifWriter();
        app.placeholder.DialogOkListener passwordModule4 = new app.placeholder.DialogOkListener(5);
        app.tutorial.ErrorDialogListener profilePresenterModule3 = new app.tutorial.ErrorDialogListener(5);
        // Parent providers are copied into locals right before the factory that takes them. The
        // parent's constructor has assigned them by the time plus() runs, so each factory receives
        // an assigned provider.
        javax.inject.Provider providerFactory = kantarAppComponentImpl.authInterceptorProvider;
        javax.inject.Provider providerFactory2 = kantarAppComponentImpl.sessionProvider;
        // The activity presenter is the only one built from demographicActivityModule, the module
        // passed to plus().
        this.demographicProvider = dagger.internal.DoubleCheck.provider(new TwoServicePresenterFactory(demographicActivityModule, providerFactory, providerFactory2, 2));
        // MultiTypeHolder receives only a local module and a number, so the household presenter
        // depends on no parent service.
        this.householdPresenterProvider = dagger.internal.DoubleCheck.provider(new MultiTypeHolder(passwordModule, 15));
        javax.inject.Provider providerFactory3 = kantarAppComponentImpl.userServiceProvider;
        // ModuleBindingFactory takes its number first, unlike the other factories here. The same
        // class also builds the profile-browser and child-details providers, with 7 and 20.
        this.householdQuestionPresenterProvider = dagger.internal.DoubleCheck.provider(new ModuleBindingFactory(29, macFactory, providerFactory3));
        javax.inject.Provider providerFactory4 = kantarAppComponentImpl.authInterceptorProvider;
        javax.inject.Provider providerFactory5 = kantarAppComponentImpl.userServiceProvider;
        // ServiceFactory is used three times, each with different parent providers in its two
        // middle slots: auth interceptor then user service here, session then user service for
        // adult details, and user service then session for employment. The slots bind by position,
        // so the order must stay as written.
        this.householdDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(defaultSingleCardModule, providerFactory4, providerFactory5, 0));
        // These TaggedDelegate providers use no parent service. The pairs for picker, multi
        // choice, occupation search and single choice match those in
        // KantarAppComponentImpl.plus(RefreshProfileModule). Each component builds its own,
        // though, so the two never share presenters.
        this.individualDetailPresenterProvider = dagger.internal.DoubleCheck.provider(new TaggedDelegate(cacheModule, 0));
        this.individualPickerPresenterProvider = dagger.internal.DoubleCheck.provider(new TaggedDelegate(defaultSingleCardModule2, 10));
        this.multiChoicePresenterProvider = dagger.internal.DoubleCheck.provider(new TaggedDelegate(cacheModule2, 16));
        this.occupationSearchPresenterProvider = dagger.internal.DoubleCheck.provider(new TaggedDelegate(defaultSingleCardModule3, 21));
        javax.inject.Provider providerFactory6 = kantarAppComponentImpl.sessionProvider;
        this.profileBrowserPresenterProvider = dagger.internal.DoubleCheck.provider(new ModuleBindingFactory(7, lookupModule, providerFactory6));
        this.singleChoicePresenterProvider = dagger.internal.DoubleCheck.provider(new TaggedDelegate(defaultSingleCardModule4, 27));
        javax.inject.Provider providerFactory7 = kantarAppComponentImpl.authInterceptorProvider;
        javax.inject.Provider providerFactory8 = kantarAppComponentImpl.userServiceProvider;
        javax.inject.Provider providerFactory9 = kantarAppComponentImpl.sessionProvider;
        // userDetailPresenterProvider is the only provider here that receives all three of auth
        // interceptor, user service and session.
        this.userDetailPresenterProvider = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(userDetailModule, providerFactory7, providerFactory8, providerFactory9, 1));
        javax.inject.Provider providerFactory10 = kantarAppComponentImpl.accountApiProvider;
        // localeProvider and preferencesProvider are CoreServiceProvider objects in the parent,
        // not wrapped by DoubleCheck.provider like its other provider fields.
        CoreServiceProvider localeProvider = kantarAppComponentImpl.localeProvider;
        CoreServiceProvider preferencesProvider = kantarAppComponentImpl.preferencesProvider;
        // Built the same way as the refresh-profile postcode provider, including an
        // app.common.dialog.AppModule created with 13, but it is a separate cached instance.
        this.postcodeLookupPresenterProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory2(lookupModule2, providerFactory10, localeProvider, preferencesProvider));
        // Both dynamic single-choice providers take the same cacheModule3 object and differ only
        // in the trailing 0 and 1. As separate DoubleCheck wrappers, they cache separate
        // presenters.
        this.dynamicSingleChoicePresenterProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(cacheModule3, 0));
        this.dynamicSingleChoiceTutorialPresenterProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(cacheModule3, 1));
        // This AppModule is the imported app.work.AppModule, used as a factory that takes a module
        // object and a number.
        this.householdCountPresenterProvider = dagger.internal.DoubleCheck.provider(new AppModule(profilePresenterModule, 2));
        this.householdDetailCountPresenterProvider = dagger.internal.DoubleCheck.provider(new AppModule(passwordModule2, 3));
        // Reads the parent's userServiceProvider directly rather than through a local; the value is
        // the same.
        this.householdChildDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(new ModuleBindingFactory(20, profilePresenterModule2, kantarAppComponentImpl.userServiceProvider));
        javax.inject.Provider providerFactory11 = kantarAppComponentImpl.sessionProvider;
        javax.inject.Provider providerFactory12 = kantarAppComponentImpl.userServiceProvider;
        this.householdAdultDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(passwordModule3, providerFactory11, providerFactory12, 2));
        // A CipherGifWriter serves as the module object here and again for the pets provider, each
        // a separate instance created above.
        this.earnerShopperDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(new AppModule(cipherGifWriter, 8));
        // Reads user service and then session straight from the parent. TwoServicePresenterFactory
        // binds them by position, so swapping them changes which service each slot receives.
        this.householdPetsPresenterProvider = dagger.internal.DoubleCheck.provider(new TwoServicePresenterFactory(cipherGifWriter2, kantarAppComponentImpl.userServiceProvider, kantarAppComponentImpl.sessionProvider, 13));
        this.employmentPresenterProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(passwordModule4, kantarAppComponentImpl.userServiceProvider, kantarAppComponentImpl.sessionProvider, 1));
        // The employment-occupation presenter reuses TwoServicePresenterFactory, with user service
        // then session like the pets provider, and trailing 5.
        this.employmentOccupationPresenterProvider = dagger.internal.DoubleCheck.provider(new TwoServicePresenterFactory(profilePresenterModule3, kantarAppComponentImpl.userServiceProvider, kantarAppComponentImpl.sessionProvider, 5));
    }
}
