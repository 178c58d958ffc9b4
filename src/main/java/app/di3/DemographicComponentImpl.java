package app.di3;

import app.bindings.ModuleBindingFactory;
import app.cache.CacheModule;
import app.core.AppModule;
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
import app.householddetails.DualProviderFactory;
import app.demographic.gender.ProfileViewModel;
import app.household.HouseholdSubmitPresenter;
import app.demographic2.DemographicContract;
import app.ui.clicks.SharedAndroidComponent;
import app.lookup.LookupModule;
import app.lookupproviders.EventDialogsModule_ProvideEventDialogFactory;
import app.mac.MacFactory;
import app.moduleproviders.ModuleProviderFactory;
import app.modules.DefaultSingleCardModule;
import listeners.SharedBaseListener;
import app.occupation.OccupationSearchPresenter;
import app.password.PasswordModule;
import postcode.PostcodeLookupPresenter;
import app.presenters.PresenterFactory;
import app.profilebrowser.ProfileBrowserPresenter;
import app.profilesurvey.FactoryModule_ProvidePresenterFactory;
import app.factory.ProfileSessionPresenter;
import app.factory.SessionPresenter;
import app.base.SharedBase;
import app.tutorial.ProfilePresenterModule;
import app.input.PostcodeView;
import app.userproviders.BridgeModule_ProvideServiceProviderFactory;
import app.users.UserDetailModule;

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
 * Activity-level component for the demographic flow. Every provider field is built once in the
 * constructor, and each inject method hands one of them to its screen.
 */
public final class DemographicComponentImpl implements DemographicActivityComponent {

    /**
     * Parent component. Every inject method takes its RxBus from the parent's cookieJarProvider,
     * so all screens here receive what that one provider returns.
     */
    public final /* synthetic */ KantarAppComponentImpl appComponent;

    /**
     * Final fields, assigned only in the constructor; each inject method reads exactly one of
     * them.
     */
    public final gd.b_2 demographicProvider;
    public final gd.b_2 householdPresenterProvider;
    public final gd.b_2 householdQuestionPresenterProvider;
    public final gd.b_2 householdDetailsPresenterProvider;
    public final gd.b_2 individualDetailPresenterProvider;
    public final gd.b_2 individualPickerPresenterProvider;
    public final gd.b_2 multiChoicePresenterProvider;
    public final gd.b_2 occupationSearchPresenterProvider;
    public final gd.b_2 profileBrowserPresenterProvider;
    public final gd.b_2 singleChoicePresenterProvider;
    public final gd.b_2 userDetailPresenterProvider;
    public final gd.b_2 postcodeLookupPresenterProvider;
    public final gd.b_2 dynamicSingleChoicePresenterProvider;
    public final gd.b_2 dynamicSingleChoiceTutorialPresenterProvider;
    public final gd.b_2 householdCountPresenterProvider;
    public final gd.b_2 householdDetailCountPresenterProvider;
    public final gd.b_2 householdChildDetailsPresenterProvider;
    public final gd.b_2 householdAdultDetailsPresenterProvider;
    public final gd.b_2 earnerShopperDetailsPresenterProvider;
    public final gd.b_2 householdPetsPresenterProvider;
    public final gd.b_2 employmentPresenterProvider;
    public final gd.b_2 employmentOccupationPresenterProvider;

    @Override
    public final void inject(DemographicActivity demographicActivity) {
        // The activity is wired through a static helper, unlike the fragments, which each call
        // their own setupPresenter.
        android.support.v4.media.session.e_2.M(demographicActivity, (DemographicPresenter) this.demographicProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdFragment householdFragment) {
        // Each inject casts the provider result to the type its fragment's setupPresenter expects.
        // A binding of another type fails here with ClassCastException at inject time, not when
        // the component is built.
        householdFragment.setupPresenter((HouseholdPresenter) this.householdPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdQuestionFragment householdQuestionFragment) {
        householdQuestionFragment.setupPresenter((DemographicContract) this.householdQuestionPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdDetailsFragment householdDetailsFragment) {
        householdDetailsFragment.setupPresenter((ProfileViewModel) this.householdDetailsPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(IndividualDetailFragment individualDetailFragment) {
        individualDetailFragment.setupPresenter((IndividualDetailPresenter) this.individualDetailPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(IndividualPickerFragment individualPickerFragment) {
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
        userDetailFragment.setupPresenter((PostcodeView) this.userDetailPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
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
        hHEarnerShopperDetailsFragment.setupPresenter((EarnerShopperDetailsPresenter) this.earnerShopperDetailsPresenterProvider.get(), (RxBus) this.appComponent.cookieJarProvider.get());
    }

    @Override
    public final void inject(HouseholdPetsFragment householdPetsFragment) {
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
     * The numbers are passed as-is to module and factory constructors. The casts in the inject
     * methods rely on what those calls return, so changing a number or swapping a pairing can
     * surface as ClassCastException later, at inject time.
     */
    public DemographicComponentImpl(KantarAppComponentImpl kantarAppComponentImpl, DemographicActivityModule demographicActivityModule) {
        this.appComponent = kantarAppComponentImpl;
        // Module objects are created fresh for each component, so two demographic components never
        // share them.
        PasswordModule passwordModule = new PasswordModule(16);
        MacFactory macFactory = new MacFactory();
        DefaultSingleCardModule defaultSingleCardModule = new DefaultSingleCardModule(5);
        CacheModule cacheModule = new CacheModule(1);
        DefaultSingleCardModule defaultSingleCardModule2 = new DefaultSingleCardModule(8);
        CacheModule cacheModule2 = new CacheModule(17);
        DefaultSingleCardModule defaultSingleCardModule3 = new DefaultSingleCardModule(22);
        LookupModule lookupModule = new LookupModule(28);
        DefaultSingleCardModule defaultSingleCardModule4 = new DefaultSingleCardModule(28);
        UserDetailModule userDetailModule = new UserDetailModule(10);
        LookupModule lookupModule2 = new LookupModule(13);
        CacheModule cacheModule3 = new CacheModule(25);
        ProfilePresenterModule profilePresenterModule = new ProfilePresenterModule(28);
        PasswordModule passwordModule2 = new PasswordModule(29);
        ProfilePresenterModule profilePresenterModule2 = new ProfilePresenterModule(26);
        PasswordModule passwordModule3 = new PasswordModule(21);
        // Two separate instances: the first goes to the earner-shopper provider, the second to the
        // pets provider.
        CipherGifWriter cipherGifWriter = new CipherGifWriter();
        CipherGifWriter cipherGifWriter2 = new CipherGifWriter();
        PasswordModule passwordModule4 = new PasswordModule(5);
        ProfilePresenterModule profilePresenterModule3 = new ProfilePresenterModule(5);
        // Parent providers must already be assigned. This holds because the parent's constructor
        // sets them before any plus() call can reach this constructor.
        gd.b_2 providerFactory = kantarAppComponentImpl.authInterceptorProvider;
        gd.b_2 providerFactory2 = kantarAppComponentImpl.sessionProvider;
        // The only provider built from the module passed to plus(); the rest come from modules
        // created above.
        this.demographicProvider = gd.a_2.a(new o2.i_2(demographicActivityModule, providerFactory, providerFactory2, 2));
        this.householdPresenterProvider = gd.a_2.a(new PresenterFactory(passwordModule, 15));
        gd.b_2 providerFactory3 = kantarAppComponentImpl.converterProvider;
        this.householdQuestionPresenterProvider = gd.a_2.a(new ModuleBindingFactory(29, macFactory, providerFactory3));
        gd.b_2 providerFactory4 = kantarAppComponentImpl.authInterceptorProvider;
        gd.b_2 providerFactory5 = kantarAppComponentImpl.converterProvider;
        this.householdDetailsPresenterProvider = gd.a_2.a(new DualProviderFactory(defaultSingleCardModule, providerFactory4, providerFactory5, 0));
        // The individual-picker, multi-choice, occupation-search, single-choice and
        // postcode-lookup providers use the same module and number pairs as the refresh-profile
        // component built in the parent's plus(). For example, (8, 10) is used for the picker in
        // both, so the two flows build these providers the same way.
        this.individualDetailPresenterProvider = gd.a_2.a(new ModuleProviderFactory(cacheModule, 0));
        this.individualPickerPresenterProvider = gd.a_2.a(new ModuleProviderFactory(defaultSingleCardModule2, 10));
        this.multiChoicePresenterProvider = gd.a_2.a(new ModuleProviderFactory(cacheModule2, 16));
        this.occupationSearchPresenterProvider = gd.a_2.a(new ModuleProviderFactory(defaultSingleCardModule3, 21));
        gd.b_2 providerFactory6 = kantarAppComponentImpl.sessionProvider;
        this.profileBrowserPresenterProvider = gd.a_2.a(new ModuleBindingFactory(7, lookupModule, providerFactory6));
        this.singleChoicePresenterProvider = gd.a_2.a(new ModuleProviderFactory(defaultSingleCardModule4, 27));
        gd.b_2 providerFactory7 = kantarAppComponentImpl.authInterceptorProvider;
        gd.b_2 providerFactory8 = kantarAppComponentImpl.converterProvider;
        gd.b_2 providerFactory9 = kantarAppComponentImpl.sessionProvider;
        this.userDetailPresenterProvider = gd.a_2.a(new BridgeModule_ProvideServiceProviderFactory(userDetailModule, providerFactory7, providerFactory8, providerFactory9, 1));
        gd.b_2 providerFactory10 = kantarAppComponentImpl.accountApiProvider;
        // localeProvider and preferencesProvider are CoreServiceProvider objects in the parent,
        // not wrapped by gd.a_2.a like its other provider fields.
        CoreServiceProvider localeProvider = kantarAppComponentImpl.localeProvider;
        CoreServiceProvider preferencesProvider = kantarAppComponentImpl.preferencesProvider;
        this.postcodeLookupPresenterProvider = gd.a_2.a(new EventDialogsModule_ProvideEventDialogFactory(lookupModule2, providerFactory10, localeProvider, preferencesProvider));
        // Both dynamic single-choice providers share the one cacheModule3 instance and differ only
        // by the second argument, 0 or 1.
        this.dynamicSingleChoicePresenterProvider = gd.a_2.a(new FactoryModule_ProvidePresenterFactory(cacheModule3, 0));
        this.dynamicSingleChoiceTutorialPresenterProvider = gd.a_2.a(new FactoryModule_ProvidePresenterFactory(cacheModule3, 1));
        this.householdCountPresenterProvider = gd.a_2.a(new AppModule(profilePresenterModule, 2));
        this.householdDetailCountPresenterProvider = gd.a_2.a(new AppModule(passwordModule2, 3));
        // Reads the parent's converterProvider directly rather than through a local; the value is
        // the same.
        this.householdChildDetailsPresenterProvider = gd.a_2.a(new ModuleBindingFactory(20, profilePresenterModule2, kantarAppComponentImpl.converterProvider));
        gd.b_2 providerFactory11 = kantarAppComponentImpl.sessionProvider;
        gd.b_2 providerFactory12 = kantarAppComponentImpl.converterProvider;
        this.householdAdultDetailsPresenterProvider = gd.a_2.a(new DualProviderFactory(passwordModule3, providerFactory11, providerFactory12, 2));
        this.earnerShopperDetailsPresenterProvider = gd.a_2.a(new AppModule(cipherGifWriter, 8));
        this.householdPetsPresenterProvider = gd.a_2.a(new o2.i_2(cipherGifWriter2, kantarAppComponentImpl.converterProvider, kantarAppComponentImpl.sessionProvider, 13));
        this.employmentPresenterProvider = gd.a_2.a(new DualProviderFactory(passwordModule4, kantarAppComponentImpl.converterProvider, kantarAppComponentImpl.sessionProvider, 1));
        this.employmentOccupationPresenterProvider = gd.a_2.a(new o2.i_2(profilePresenterModule3, kantarAppComponentImpl.converterProvider, kantarAppComponentImpl.sessionProvider, 5));
    }
}
