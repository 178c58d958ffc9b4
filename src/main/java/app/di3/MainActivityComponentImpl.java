/*
 * Wires presenters into the main activity and its fragments. The constructor first creates a set
 * of per-screen objects, then wraps every presenter factory in
 * dagger.internal.DoubleCheck.provider. That wrapper runs the factory on the first get() and
 * returns that same instance afterwards. The factories draw on the per-screen objects, on the app
 * component's providers and on a few shared intermediate providers. Each inject method fetches its
 * presenter, casts it to the type the screen expects, and calls setupPresenter with it and the bus
 * from appComponent.cookieJarProvider, except that the last three methods build fresh presenters
 * on every call.
 */
package app.di3;


import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHHEarnerShopperDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdCountFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdDetailCountFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdPetsFragment;
import com.valbelio.kantar.feature.demographic.updatehouseholdpets.HouseholdPetsUpdateFragment;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityComponent;
import com.valbelio.kantar.feature.main.faq.FaqFragment;
import com.valbelio.kantar.feature.main.home.HomeFragment;
import com.valbelio.kantar.feature.main.home.HomeFragmentModule;
import com.valbelio.kantar.feature.main.home.HomeFragmentModule_ProvidesHomeApiServiceFactory;
import com.valbelio.kantar.feature.main.home.HomeFragmentModule_ProvidesHomeFragmentPresenterFactory;
import com.valbelio.kantar.feature.main.home.HomeFragmentPresenter;
import com.valbelio.kantar.feature.main.notification.NotificationFragment;
import com.valbelio.kantar.feature.main.notification.iframe.IFrameFragment;
import com.valbelio.kantar.feature.main.offline.OfflineFragment;
import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;
import com.valbelio.kantar.feature.main.receipt.challenge.reason.ReceiptChallengeFragment;
import com.valbelio.kantar.feature.main.receipt.challenge.success.ReceiptChallengeSuccessFragment;
import com.valbelio.kantar.feature.main.receipt.detail.ReceiptDetailFragment;
import com.valbelio.kantar.feature.main.reward.home.RewardHomeFragment;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryFragment;
import com.valbelio.kantar.feature.main.reward.prizedraw.PrizeDrawFragment;
import com.valbelio.kantar.feature.main.reward.scratchcard.ScratchCardFragment;
import com.valbelio.kantar.feature.main.reward.shelves.ShelvesFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersDynamicFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages.DynamicNavigationFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages.VoucherDynamicPagerFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.retailerpages.RetailerVouchersPageFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherDetailsFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherListFragment;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemVoucherFragment;
import com.valbelio.kantar.feature.main.setting.SettingFragment;
import com.valbelio.kantar.feature.main.setting.account.SettingAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordFragment;
import com.valbelio.kantar.feature.main.setting.account.deactivateAccount.DeactivateAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.deleteAccount.DeleteAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangeFragment;
import com.valbelio.kantar.feature.main.setting.account.ralratia.RalraTiaFragment;
import com.valbelio.kantar.feature.main.setting.account.passwordchange.PasswordChangeFragment;
import com.valbelio.kantar.feature.main.setting.account.switchlogin.SwitchToEmailLoginFragment;
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptFragment;
import com.valbelio.kantar.feature.main.setting.invite.InviteFriendFragment;
import com.valbelio.kantar.feature.main.setting.legal.LegalViewerFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialMainFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsVideosPlayFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsVideosTutorialFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.TutorialBasePresenter;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsVideosTutorialPresenterImpl;
import com.valbelio.kantar.feature.main.shoppixonline.ShoppixOnlineFragment;
import com.valbelio.kantar.feature.main.survey.SurveyListFragment;
import com.valbelio.kantar.feature.main.survey.delivery.SurveyDeliveryFragment;
import com.valbelio.kantar.feature.main.survey.detail.SurveyDetailFragment;
import com.valbelio.kantar.feature.main.survey.summary.SurveySummaryFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;

import app.auth.CountPresenter;
import app.auth.HouseholdDetailCountPresenter;
import app.auth.HouseholdPetsPresenter;

/**
 * Presenters cached by the DoubleCheck wrappers live as long as this object. A second
 * MainActivityComponentImpl, even over the same appComponent, builds its own presenters, while the
 * appComponent providers it reads stay shared.
 */
public final class MainActivityComponentImpl implements MainActivityComponent {
  /**
   * Read during construction, where its provider fields are handed to the factories, and by every
   * inject method, which takes the bus from its cookieJarProvider. Its provider fields are copied
   * into the factories when the constructor runs, so they need to be set by then.
   */
  public final KantarAppComponentImpl appComponent;

  /**
   * A single module instance made in the constructor and passed to both HomeFragmentModule factory
   * calls, so the home API service and the home fragment presenter come from the same module
   * object.
   */
  public final HomeFragmentModule homeFragmentModule;

  /**
   * This is not appComponent.sessionProvider: it is the DependencyContainer(23) made in the
   * constructor, and only homePresenterDependencies and activeEReceiptPresenterProvider use it;
   * every other presenter reads the app component's field of the same name.
   */
  public final app.container.DependencyContainer sessionProvider;

  /**
   * From here to householdChildProvider, each field is a per-screen object built once in the
   * constructor and handed to that screen's presenter factory. It is usually the first argument,
   * but it comes second, after the integer, for ModuleProviderFactory and IndexedFactory, and
   * fourth in the password change call. The declared classes repeat across unrelated screens, so a
   * new screen's field type must match its constructor call.
   */
  public final app.placeholder.DialogOkListener voucherDetailProvider;

  public final app.common.dialog.AppModule voucherListProvider;

  public final app.placeholder.DialogOkListener notificationProvider;

  public final app.container.DependencyContainer pointHistoryProvider;

  public final app.placeholder.DialogOkListener vouchersProvider;

  /**
   * Shared by two presenters: vouchersDynamicPresenterProvider and
   * voucherDynamicPagerPresenterProvider both receive this same object.
   */
  public final app.common.dialog.AppModule vouchersDynamicProvider;

  public final app.common.dialog.AppModule dynamicNavigationProvider;

  public final app.placeholder.DialogOkListener retailerVouchersProvider;

  public final app.container.DependencyContainer redeemVoucherProvider;

  public final app.container.DependencyContainer receiptListProvider;

  public final app.tutorial.ErrorDialogListener receiptDetailProvider;

  public final app.tutorial.ErrorDialogListener receiptChallengeProvider;

  public final app.tutorial.ErrorDialogListener receiptChallengeSuccessProvider;

  public final app.container.DependencyContainer rewardHomeProvider;

  public final app.preferences.SettingsHelper prizeDrawProvider;

  public final app.preferences.SettingsHelper scratchCardProvider;

  /**
   * Passed to two places, into settingDataProvider and directly into the setting presenter
   * factory. The setting presenter therefore gets this object itself and also the memoized
   * settingDataProvider built over it.
   */
  public final app.preferences.SettingsHelper settingProvider;

  public final app.preferences.SettingsHelper settingsTutorialProvider;

  public final app.container.DependencyContainer settingsTutorialMainProvider;

  public final app.preferences.SettingsHelper settingsVideosTutorialProvider;

  public final app.container.DependencyContainer settingsVideosPlayProvider;

  /**
   * Besides the account presenter, this is also the first argument of the
   * accountSettingsDependencies build, which the deactivate, delete and switch-to-email-login
   * presenters take as well.
   */
  public final app.container.DependencyContainer settingAccountProvider;

  public final app.container.DependencyContainer confirmPasswordProvider;

  public final app.tutorial.ErrorDialogListener deactivateAccountProvider;

  public final app.tutorial.ErrorDialogListener deleteAccountProvider;

  public final app.common.dialog.AppModule surveyListProvider;

  public final app.placeholder.DialogOkListener surveyDetailProvider;

  public final app.common.dialog.AppModule surveyDeliveryProvider;

  public final app.container.DependencyContainer surveySummaryProvider;

  public final app.common.dialog.AppModule legalViewerProvider;

  /**
   * Handed to the email change presenter's app.actions.ProviderFactory in the same first slot that
   * the other calls to that class fill with their screen object.
   */
  public final app.emailchange.CipherGifWriter emailChangeApi;

  public final app.preferences.SettingsHelper passwordChangeProvider;

  public final app.preferences.SettingsHelper switchLoginProvider;

  public final app.container.DependencyContainer inviteFriendProvider;

  public final app.container.DependencyContainer faqProvider;

  public final app.common.dialog.AppModule shelvesProvider;

  public final app.placeholder.DialogOkListener offlineProvider;

  public final app.common.dialog.AppModule iFrameProvider;

  /**
   * Given to app.iframe.ModuleProviderFactory after the integer 28, together with
   * appComponent.scannerApiProvider, to build the presenter injected into RalraTiaFragment.
   */
  public final app.mac.MacFactory ralraTiaProvider;

  public final app.placeholder.DialogOkListener shoppixOnlineProvider;

  public final app.placeholder.DialogOkListener householdPetsUpdateProvider;

  public final app.common.dialog.AppModule householdCountProvider;

  public final app.placeholder.DialogOkListener householdDetailCountProvider;

  public final app.common.dialog.AppModule householdAdultProvider;

  public final app.placeholder.DialogOkListener householdEarnerProvider;

  public final app.placeholder.DialogOkListener householdPetsProvider;

  public final app.placeholder.DialogOkListener householdChildProvider;

  /**
   * Built from the constructor's mainEventModule argument and taken by the email change, password
   * change and switch-to-email-login presenters. Because it is memoized, all three receive the
   * same instance.
   */
  public final javax.inject.Provider emailChangeDependency;

  /**
   * Built in the constructor from settingAccountProvider and taken, as one memoized instance, by
   * the account settings, deactivate, delete and switch-to-email-login presenters.
   */
  public final javax.inject.Provider accountSettingsDependencies;

  /**
   * Memoized product of app.provider.ProviderFactory over settingProvider. It is passed to the
   * setting, the three tutorial, the account, deactivate, delete and invite presenters, which
   * therefore all receive one instance.
   */
  public final javax.inject.Provider settingDataProvider;

  /**
   * Made from homeFragmentModule and the app component's retrofit, user service and application
   * providers. Both the main activity presenter and the home fragment presenter take it, so the
   * two screens receive one home API service instance.
   */
  public final javax.inject.Provider homeApiService;

  /**
   * Like every javax.inject.Provider field here it is raw, so get() returns Object and the inject
   * method must cast. A factory producing some other type fails only when inject runs, with a
   * ClassCastException, not during construction.
   */
  public final javax.inject.Provider mainActivityPresenter;

  /**
   * Built from this component's own sessionProvider and fed to both the home fragment presenter
   * and the active e-receipt presenter.
   */
  public final javax.inject.Provider homePresenterDependencies;

  /**
   * Each presenter field from here on is read only by its own inject method. The first inject call
   * creates the presenter, and every later fragment of the same kind injected through this
   * component gets that same instance.
   */
  public final javax.inject.Provider homeFragmentPresenterProvider;

  public final javax.inject.Provider myVoucherListPresenterProvider;

  public final javax.inject.Provider myVoucherDetailsPresenterProvider;

  public final javax.inject.Provider notificationPresenterProvider;

  public final javax.inject.Provider pointHistoryPresenterProvider;

  public final javax.inject.Provider vouchersPresenterProvider;

  public final javax.inject.Provider vouchersDynamicPresenterProvider;

  public final javax.inject.Provider voucherDynamicPagerPresenterProvider;

  public final javax.inject.Provider dynamicNavigationPresenterProvider;

  public final javax.inject.Provider retailerVouchersPresenterProvider;

  public final javax.inject.Provider redeemVoucherPresenterProvider;

  public final javax.inject.Provider receiptListPresenterProvider;

  public final javax.inject.Provider receiptDetailPresenterProvider;

  public final javax.inject.Provider receiptChallengePresenterProvider;

  public final javax.inject.Provider receiptChallengeSuccessPresenterProvider;

  public final javax.inject.Provider rewardHomePresenterProvider;

  public final javax.inject.Provider prizeDrawPresenterProvider;

  public final javax.inject.Provider scratchCardPresenterProvider;

  public final javax.inject.Provider settingPresenterProvider;

  public final javax.inject.Provider settingsTutorialPresenterProvider;

  public final javax.inject.Provider settingsTutorialMainPresenterProvider;

  public final javax.inject.Provider settingsVideosTutorialPresenterProvider;

  public final javax.inject.Provider settingsVideosPlayPresenterProvider;

  public final javax.inject.Provider settingAccountPresenterProvider;

  public final javax.inject.Provider confirmPasswordPresenterProvider;

  public final javax.inject.Provider deactivateAccountPresenterProvider;

  public final javax.inject.Provider deleteAccountPresenterProvider;

  public final javax.inject.Provider surveyListPresenterProvider;

  public final javax.inject.Provider surveyDetailPresenterProvider;

  public final javax.inject.Provider surveyDeliveryPresenterProvider;

  public final javax.inject.Provider surveySummaryPresenterProvider;

  public final javax.inject.Provider legalViewerPresenterProvider;

  public final javax.inject.Provider emailChangePresenterProvider;

  public final javax.inject.Provider passwordChangePresenterProvider;

  public final javax.inject.Provider switchToEmailLoginPresenterProvider;

  public final javax.inject.Provider invitePresenterProvider;

  public final javax.inject.Provider faqPresenterProvider;

  public final javax.inject.Provider shelvesPresenterProvider;

  public final javax.inject.Provider offlinePresenterProvider;

  public final javax.inject.Provider iFramePresenterProvider;

  public final javax.inject.Provider activeEReceiptPresenterProvider;

  public final javax.inject.Provider ralraTiaPresenterProvider;

  public final javax.inject.Provider shoppixOnlinePresenterProvider;

  public final javax.inject.Provider householdPetsUpdatePresenterProvider;

  public final javax.inject.Provider householdCountPresenterProvider;

  public final javax.inject.Provider householdDetailCountPresenterProvider;

  public final javax.inject.Provider householdAdultPresenterProvider;

  public final javax.inject.Provider householdEarnerPresenterProvider;

  public final javax.inject.Provider householdPetsPresenterProvider;

  public final javax.inject.Provider householdChildPresenterProvider;

  /**
   * Creates the per-screen objects first, then the wrapped factories in dependency order. Each
   * provider line may use only fields assigned above it, for example homeApiService before the two
   * home presenters, settingDataProvider before the setting presenter, and emailChangeDependency
   * before the password and switch-login presenters. mainEventModule is not stored; it is consumed
   * here by the main activity presenter factory and the email change dependency.
   */
  public MainActivityComponentImpl(KantarAppComponentImpl appComponent,
      app.main.MainActivityModule mainEventModule) {
    this.appComponent = appComponent;
    this.homeFragmentModule = new HomeFragmentModule();
    // Component-local DependencyContainer. Its field name matches appComponent.sessionProvider, so
    // the this.appComponent prefix on the other lines decides which of the two a factory receives.
    this.sessionProvider = new app.container.DependencyContainer(23);
    // The integer on each per-screen object is fixed per line and not computed. Objects of one
    // class with the same integer are still separate instances: settingAccountProvider and
    // faqProvider are both DependencyContainer(13), yet those screens do not share one object.
    this.voucherDetailProvider = new app.placeholder.DialogOkListener(29);
    this.voucherListProvider = new app.common.dialog.AppModule(29);
    this.notificationProvider = new app.placeholder.DialogOkListener(13);
    this.pointHistoryProvider = new app.container.DependencyContainer(6);
    this.vouchersProvider = new app.placeholder.DialogOkListener(11);
    this.vouchersDynamicProvider = new app.common.dialog.AppModule(11);
    this.dynamicNavigationProvider = new app.common.dialog.AppModule(14);
    this.retailerVouchersProvider = new app.placeholder.DialogOkListener(18);
    this.redeemVoucherProvider = new app.container.DependencyContainer(7);
    this.receiptListProvider = new app.container.DependencyContainer(4);
    this.receiptDetailProvider = new app.tutorial.ErrorDialogListener(16);
    this.receiptChallengeProvider = new app.tutorial.ErrorDialogListener(6);
    this.receiptChallengeSuccessProvider = new app.tutorial.ErrorDialogListener(12);
    this.rewardHomeProvider = new app.container.DependencyContainer(1);
    this.prizeDrawProvider = new app.preferences.SettingsHelper(23);
    this.scratchCardProvider = new app.preferences.SettingsHelper(29);
    this.settingProvider = new app.preferences.SettingsHelper(14);
    this.settingsTutorialProvider = new app.preferences.SettingsHelper(15);
    this.settingsTutorialMainProvider = new app.container.DependencyContainer(14);
    this.settingsVideosTutorialProvider = new app.preferences.SettingsHelper(16);
    this.settingsVideosPlayProvider = new app.container.DependencyContainer(15);
    this.settingAccountProvider = new app.container.DependencyContainer(13);
    this.confirmPasswordProvider = new app.container.DependencyContainer(17);
    this.deactivateAccountProvider = new app.tutorial.ErrorDialogListener(21);
    this.deleteAccountProvider = new app.tutorial.ErrorDialogListener(27);
    this.surveyListProvider = new app.common.dialog.AppModule(16);
    this.surveyDetailProvider = new app.placeholder.DialogOkListener(20);
    this.surveyDeliveryProvider = new app.common.dialog.AppModule(19);
    this.surveySummaryProvider = new app.container.DependencyContainer(0);
    this.legalViewerProvider = new app.common.dialog.AppModule(6);
    // Unlike the neighbouring per-screen objects, this one and ralraTiaProvider take no
    // constructor argument.
    this.emailChangeApi = new app.emailchange.CipherGifWriter();
    this.passwordChangeProvider = new app.preferences.SettingsHelper(2);
    this.switchLoginProvider = new app.preferences.SettingsHelper(7);
    this.inviteFriendProvider = new app.container.DependencyContainer(29);
    this.faqProvider = new app.container.DependencyContainer(13);
    this.shelvesProvider = new app.common.dialog.AppModule(9);
    this.offlineProvider = new app.placeholder.DialogOkListener(28);
    this.iFrameProvider = new app.common.dialog.AppModule(18);
    this.ralraTiaProvider = new app.mac.MacFactory();
    this.shoppixOnlineProvider = new app.placeholder.DialogOkListener(14);
    this.householdPetsUpdateProvider = new app.placeholder.DialogOkListener(8);
    this.householdCountProvider = new app.common.dialog.AppModule(4);
    this.householdDetailCountProvider = new app.placeholder.DialogOkListener(4);
    this.householdAdultProvider = new app.common.dialog.AppModule(2);
    this.householdEarnerProvider = new app.placeholder.DialogOkListener(0);
    this.householdPetsProvider = new app.placeholder.DialogOkListener(5);
    this.householdChildProvider = new app.placeholder.DialogOkListener(3);
    // DoubleCheck does not call the wrapped factory until the first get(), so the home API service
    // is built only when something first requests it, not when this constructor runs.
    this.homeApiService = dagger.internal.DoubleCheck.provider(HomeFragmentModule_ProvidesHomeApiServiceFactory.create(homeFragmentModule, this.appComponent.retrofitProvider, this.appComponent.userServiceProvider, this.appComponent.applicationProvider));
    // ScreenPresenterFactory is also used for the account, deactivate and delete screens further down. Only the
    // argument list and the last integer differ: 1 here, 4, 5 and 6 there. The result is cast to
    // app.main.event.HomePresenter in inject(MainActivity).
    this.mainActivityPresenter = dagger.internal.DoubleCheck.provider(new ScreenPresenterFactory(mainEventModule, this.appComponent.sessionProvider, this.appComponent.userServiceProvider, this.appComponent.productApiProvider, homeApiService, this.appComponent.shopperApiProvider, 1));
    // Uses the bare sessionProvider, this component's DependencyContainer, rather than the app
    // component's field beside it. The integer 11 sits last, as in the other
    // app.provider.ProviderFactory calls.
    this.homePresenterDependencies = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(sessionProvider, this.appComponent.applicationProvider, this.appComponent.retrofitProvider, this.appComponent.userServiceProvider, 11));
    // Receives homeApiService and homePresenterDependencies, both memoized fields built above. The
    // home fragment presenter therefore gets the same API service instance as the main activity
    // presenter.
    this.homeFragmentPresenterProvider = dagger.internal.DoubleCheck.provider(HomeFragmentModule_ProvidesHomeFragmentPresenterFactory.create(homeFragmentModule, this.appComponent.userServiceProvider, homeApiService, this.appComponent.repositoryProvider, this.appComponent.authInterceptorProvider, this.appComponent.sessionProvider, homePresenterDependencies));
    // Same as the voucher details call below except for the screen object and the trailing
    // integer, 20 here and 21 there. Both read the survey API, user service and session providers
    // in that order.
    this.myVoucherListPresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(voucherListProvider, this.appComponent.surveyApiProvider, this.appComponent.userServiceProvider, this.appComponent.sessionProvider, 20));
    this.myVoucherDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(voucherDetailProvider, this.appComponent.surveyApiProvider, this.appComponent.userServiceProvider, this.appComponent.sessionProvider, 21));
    // The notification factory puts session before user service, the reverse of the neighbouring
    // voucher and point history calls. The slot order is kept per line as written.
    this.notificationPresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(notificationProvider, this.appComponent.productApiProvider, this.appComponent.sessionProvider, this.appComponent.userServiceProvider, 17));
    this.pointHistoryPresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(pointHistoryProvider, this.appComponent.uploadApiProvider, this.appComponent.userServiceProvider, this.appComponent.sessionProvider, 5));
    // This call, the vouchers-dynamic call and the dynamic navigation call differ only in screen
    // object and integer (8, 7, 9). All three take the demographic, user service, household and
    // session providers in that order.
    this.vouchersPresenterProvider = dagger.internal.DoubleCheck.provider(new app.actions.ProviderFactory(vouchersProvider, this.appComponent.demographicApiProvider, this.appComponent.userServiceProvider, this.appComponent.householdApiProvider, this.appComponent.sessionProvider, 8));
    this.vouchersDynamicPresenterProvider = dagger.internal.DoubleCheck.provider(new app.actions.ProviderFactory(vouchersDynamicProvider, this.appComponent.demographicApiProvider, this.appComponent.userServiceProvider, this.appComponent.householdApiProvider, this.appComponent.sessionProvider, 7));
    // Receives the same vouchersDynamicProvider object as the line above, but through
    // app.auth.ProxyHolder with only an integer, so the pager presenter takes no app component
    // provider.
    this.voucherDynamicPagerPresenterProvider = dagger.internal.DoubleCheck.provider(new app.auth.ProxyHolder(vouchersDynamicProvider, 5));
    this.dynamicNavigationPresenterProvider = dagger.internal.DoubleCheck.provider(new app.actions.ProviderFactory(dynamicNavigationProvider, this.appComponent.demographicApiProvider, this.appComponent.userServiceProvider, this.appComponent.householdApiProvider, this.appComponent.sessionProvider, 9));
    // ProxyHolder is also used for survey detail, survey summary, legal viewer, offline, household
    // detail count and earner, and their presenters are cast to different types in the inject
    // methods. A pairing of screen object and integer that does not match its cast surfaces as a
    // ClassCastException at inject time.
    this.retailerVouchersPresenterProvider = dagger.internal.DoubleCheck.provider(new app.auth.ProxyHolder(retailerVouchersProvider, 17));
    // Unlike the other voucher factories, this one reads the auth interceptor and refresh API
    // providers in place of the demographic and user service ones.
    this.redeemVoucherPresenterProvider = dagger.internal.DoubleCheck.provider(new app.actions.ProviderFactory(redeemVoucherProvider, this.appComponent.authInterceptorProvider, this.appComponent.refreshApiProvider, this.appComponent.householdApiProvider, this.appComponent.sessionProvider, 12));
    // Receipt list and receipt detail take the same three app providers (push API, user service,
    // session) but through different factory classes: app.provider.ProviderFactory with 23 here
    // and app.binding.BindingFactory with 9 on the next line.
    this.receiptListPresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(receiptListProvider, this.appComponent.pushApiProvider, this.appComponent.userServiceProvider, this.appComponent.sessionProvider, 23));
    this.receiptDetailPresenterProvider = dagger.internal.DoubleCheck.provider(new app.binding.BindingFactory(receiptDetailProvider, this.appComponent.pushApiProvider, this.appComponent.userServiceProvider, this.appComponent.sessionProvider, 9));
    // app.iframe.ModuleProviderFactory takes its integer first, then the screen object and one app
    // component provider. The survey delivery, iframe and RalraTia calls use the same shape with
    // 1, 0 and 28.
    this.receiptChallengePresenterProvider = dagger.internal.DoubleCheck.provider(new app.iframe.ModuleProviderFactory(14, receiptChallengeProvider, this.appComponent.pushApiProvider));
    // Takes only the screen object and 12, with no app component provider.
    this.receiptChallengeSuccessPresenterProvider = dagger.internal.DoubleCheck.provider(new app.core.MultiTypeHolder(receiptChallengeSuccessProvider, 12));
    this.rewardHomePresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(rewardHomeProvider, this.appComponent.userServiceProvider, this.appComponent.householdApiProvider, this.appComponent.sessionProvider, 1));
    // The prize draw and scratch card factories take no session provider. The scratch card call
    // reads the tutorial API and auth interceptor providers in its place.
    this.prizeDrawPresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(prizeDrawProvider, this.appComponent.settingsApiProvider, this.appComponent.userServiceProvider, this.appComponent.householdApiProvider, 9));
    this.scratchCardPresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(scratchCardProvider, this.appComponent.userServiceProvider, this.appComponent.tutorialApiProvider, this.appComponent.authInterceptorProvider, 12));
    // Needs to stay above the setting presenter, tutorial, account, deactivate, delete and invite
    // lines, all of which read this field. Placed below them, they would be given the field before
    // it was set.
    this.settingDataProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(settingProvider, this.appComponent.applicationProvider, this.appComponent.retrofitProvider, this.appComponent.userServiceProvider, 8));
    // SettingFragmentPresenterFactory gets settingProvider both directly and through
    // settingDataProvider, plus the session, user service and auth interceptor providers.
    this.settingPresenterProvider = dagger.internal.DoubleCheck.provider(new com.valbelio.kantar.feature.main.setting.SettingFragmentPresenterFactory(this.appComponent.sessionProvider, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, settingProvider, settingDataProvider));
    // The tutorial presenters read the preferences, the config store, the user service and the
    // profile API; the arguments follow the slot order of the app.actions.ProviderFactory
    // constructor. The three tutorial lines differ only in the first argument and the last
    // integer (2, 1, 3).
    this.settingsTutorialPresenterProvider = dagger.internal.DoubleCheck.provider(new app.actions.ProviderFactory(settingsTutorialProvider, this.appComponent.sessionProvider, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, settingDataProvider, 2));
    this.settingsTutorialMainPresenterProvider = dagger.internal.DoubleCheck.provider(new app.actions.ProviderFactory(settingsTutorialMainProvider, this.appComponent.sessionProvider, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, settingDataProvider, 1));
    this.settingsVideosTutorialPresenterProvider = dagger.internal.DoubleCheck.provider(new app.actions.ProviderFactory(settingsVideosTutorialProvider, this.appComponent.sessionProvider, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, settingDataProvider, 3));
    // IndexedFactory, like ModuleProviderFactory, takes the integer first. Apart from its screen
    // object, the video play presenter receives only the user service provider.
    this.settingsVideosPlayPresenterProvider = dagger.internal.DoubleCheck.provider(new app.indexed.IndexedFactory(8, settingsVideosPlayProvider, this.appComponent.userServiceProvider));
    // Same argument shape as the inner dependency build in the confirm password presenter
    // (application, retrofit and user service providers), with settingAccountProvider as screen
    // object and 0 in place of 4.
    this.accountSettingsDependencies = dagger.internal.DoubleCheck.provider(new app.injection.TutorialComponentImpl(settingAccountProvider, this.appComponent.applicationProvider, this.appComponent.retrofitProvider, this.appComponent.userServiceProvider, 0));
    // The account, deactivate and delete presenters receive the same five providers in the same
    // order, each with its own screen object and integer. Only the account one passes
    // settingAccountProvider, which also went into accountSettingsDependencies.
    this.settingAccountPresenterProvider = dagger.internal.DoubleCheck.provider(new ScreenPresenterFactory(settingAccountProvider, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, settingDataProvider, this.appComponent.sessionProvider, accountSettingsDependencies, 4));
    // The inner TutorialComponentImpl, with integer 4, is created only for this presenter and kept in no
    // field, so nothing else shares it. confirmPasswordProvider goes to both the inner and the
    // outer factory.
    this.confirmPasswordPresenterProvider = dagger.internal.DoubleCheck.provider(new app.injection.TutorialComponentImpl(confirmPasswordProvider, dagger.internal.DoubleCheck.provider(new app.injection.TutorialComponentImpl(confirmPasswordProvider, this.appComponent.applicationProvider, this.appComponent.retrofitProvider, this.appComponent.userServiceProvider, 4)), this.appComponent.userServiceProvider, this.appComponent.sessionProvider, 3));
    this.deactivateAccountPresenterProvider = dagger.internal.DoubleCheck.provider(new ScreenPresenterFactory(deactivateAccountProvider, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, settingDataProvider, this.appComponent.sessionProvider, accountSettingsDependencies, 5));
    this.deleteAccountPresenterProvider = dagger.internal.DoubleCheck.provider(new ScreenPresenterFactory(deleteAccountProvider, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, settingDataProvider, this.appComponent.sessionProvider, accountSettingsDependencies, 6));
    // The survey list presenter is the only one here that reads appComponent.localeProvider.
    this.surveyListPresenterProvider = dagger.internal.DoubleCheck.provider(new app.actions.ProviderFactory(surveyListProvider, this.appComponent.shopperApiProvider, this.appComponent.userServiceProvider, this.appComponent.sessionProvider, this.appComponent.localeProvider, 10));
    this.surveyDetailPresenterProvider = dagger.internal.DoubleCheck.provider(new app.auth.ProxyHolder(surveyDetailProvider, 21));
    this.surveyDeliveryPresenterProvider = dagger.internal.DoubleCheck.provider(new app.iframe.ModuleProviderFactory(1, surveyDeliveryProvider, this.appComponent.shopperApiProvider));
    this.surveySummaryPresenterProvider = dagger.internal.DoubleCheck.provider(new app.auth.ProxyHolder(surveySummaryProvider, 25));
    this.legalViewerPresenterProvider = dagger.internal.DoubleCheck.provider(new app.auth.ProxyHolder(legalViewerProvider, 2));
    // Built before the email change, password change and switch login lines, which read it.
    this.emailChangeDependency = dagger.internal.DoubleCheck.provider(new app.delegate.TaggedDelegate(mainEventModule, 25));
    // Apart from its first argument, this follows the usual app.actions.ProviderFactory shape,
    // ending with the integer 13 like its siblings.
    this.emailChangePresenterProvider = dagger.internal.DoubleCheck.provider(new app.actions.ProviderFactory(emailChangeApi, emailChangeDependency, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, this.appComponent.sessionProvider, 13));
    // This call has no trailing integer and a different argument order, so it reaches another
    // app.actions.ProviderFactory constructor than the other uses. Adding an integer to match them
    // would change which constructor runs.
    this.passwordChangePresenterProvider = dagger.internal.DoubleCheck.provider(new app.actions.ProviderFactory(this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, this.appComponent.sessionProvider, passwordChangeProvider, emailChangeDependency));
    // Draws on both the shared account dependencies and the email change dependency instead of a
    // plain API provider, so it must follow both of their assignments.
    this.switchToEmailLoginPresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(switchLoginProvider, accountSettingsDependencies, emailChangeDependency, this.appComponent.sessionProvider, 6));
    // Takes settingDataProvider in the slot where most app.provider.ProviderFactory calls put an
    // app component API provider.
    this.invitePresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(inviteFriendProvider, this.appComponent.userServiceProvider, settingDataProvider, this.appComponent.sessionProvider, 13));
    // app.modules.ModulePresenterFactory takes the screen object, two app component providers and
    // an integer. The provider order differs between its uses: session then user service here and
    // for household adults, the reverse in the next call with those two. Each line keeps its order
    // as written.
    this.faqPresenterProvider = dagger.internal.DoubleCheck.provider(new app.modules.ModulePresenterFactory(faqProvider, this.appComponent.sessionProvider, this.appComponent.userServiceProvider, 5));
    this.shelvesPresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(shelvesProvider, this.appComponent.householdApiProvider, this.appComponent.userServiceProvider, this.appComponent.sessionProvider, 15));
    this.offlinePresenterProvider = dagger.internal.DoubleCheck.provider(new app.auth.ProxyHolder(offlineProvider, 24));
    this.iFramePresenterProvider = dagger.internal.DoubleCheck.provider(new app.iframe.ModuleProviderFactory(0, iFrameProvider, this.appComponent.userServiceProvider));
    // Gets the same first two arguments that homePresenterDependencies was built from: this
    // component's sessionProvider, then that memoized dependency itself. The e-receipt presenter
    // therefore receives the same instances as the home fragment presenter.
    this.activeEReceiptPresenterProvider = dagger.internal.DoubleCheck.provider(new app.provider.ProviderFactory(sessionProvider, homePresenterDependencies, this.appComponent.sessionProvider, this.appComponent.userServiceProvider, 10));
    this.ralraTiaPresenterProvider = dagger.internal.DoubleCheck.provider(new app.iframe.ModuleProviderFactory(28, ralraTiaProvider, this.appComponent.scannerApiProvider));
    this.shoppixOnlinePresenterProvider = dagger.internal.DoubleCheck.provider(new app.modules.ModulePresenterFactory(shoppixOnlineProvider, this.appComponent.userServiceProvider, this.appComponent.sessionProvider, 27));
    this.householdPetsUpdatePresenterProvider = dagger.internal.DoubleCheck.provider(new app.modules.ModulePresenterFactory(householdPetsUpdateProvider, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, 20));
    // The household count factory passes the auth interceptor before the user service, the
    // opposite order to the pets update, pets and child calls.
    this.householdCountPresenterProvider = dagger.internal.DoubleCheck.provider(new app.modules.ModulePresenterFactory(householdCountProvider, this.appComponent.authInterceptorProvider, this.appComponent.userServiceProvider, 17));
    // Household detail count and earner go through ProxyHolder with no app component provider,
    // while the sibling household screens use ModulePresenterFactory.
    this.householdDetailCountPresenterProvider = dagger.internal.DoubleCheck.provider(new app.auth.ProxyHolder(householdDetailCountProvider, 1));
    this.householdAdultPresenterProvider = dagger.internal.DoubleCheck.provider(new app.modules.ModulePresenterFactory(householdAdultProvider, this.appComponent.sessionProvider, this.appComponent.userServiceProvider, 15));
    this.householdEarnerPresenterProvider = dagger.internal.DoubleCheck.provider(new app.auth.ProxyHolder(householdEarnerProvider, 0));
    this.householdPetsPresenterProvider = dagger.internal.DoubleCheck.provider(new app.modules.ModulePresenterFactory(householdPetsProvider, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, 18));
    // The child, pets and pets update calls differ only in screen object and integer (16, 18, 20).
    this.householdChildPresenterProvider = dagger.internal.DoubleCheck.provider(new app.modules.ModulePresenterFactory(householdChildProvider, this.appComponent.userServiceProvider, this.appComponent.authInterceptorProvider, 16));
  }

  /**
   * MainActivity is injected through BaseActivity.setupPresenter. It receives the main activity
   * presenter and the bus from the app component.
   */
  @Override
  public final void inject(MainActivity mainActivity) {
    // A second MainActivity injected through this same component receives the same presenter
    // instance, because the provider is memoized. The bus comes from cookieJarProvider cast to
    // RxBus, as in every inject method here.
    mainActivity.setupPresenter((app.main.event.HomePresenter) mainActivityPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(HomeFragment homeFragment) {
    // The home fragment presenter and the main activity presenter are separate objects, but both
    // were built over the same memoized homeApiService.
    homeFragment.setupPresenter((HomeFragmentPresenter) homeFragmentPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(MyVoucherListFragment myVoucherListFragment) {
    // The list screen's presenter is cast to app.vouchers.VouchersPresenter and the details
    // screen's to VouchersCoordinator, even though both come from the same factory class with the
    // same providers.
    myVoucherListFragment.setupPresenter((app.vouchers.VouchersPresenter) myVoucherListPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(MyVoucherDetailsFragment myVoucherDetailsFragment) {
    myVoucherDetailsFragment.setupPresenter((app.vouchers.VouchersCoordinator) myVoucherDetailsPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(NotificationFragment notificationFragment) {
    notificationFragment.setupPresenter((notification.NotificationPresenter) notificationPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(PointHistoryFragment pointHistoryFragment) {
    pointHistoryFragment.setupPresenter((com.valbelio.kantar.feature.main.reward.point.PointHistoryPresenter) pointHistoryPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(VouchersFragment vouchersFragment) {
    vouchersFragment.setupPresenter((com.valbelio.kantar.feature.main.reward.voucher.home.VoucherHomePresenter) vouchersPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(VouchersDynamicFragment vouchersDynamicFragment) {
    // This presenter and the pager presenter in the next method were both built over the same
    // vouchersDynamicProvider object.
    vouchersDynamicFragment.setupPresenter((app.reward.VoucherBaseView) vouchersDynamicPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(VoucherDynamicPagerFragment voucherDynamicPagerFragment) {
    voucherDynamicPagerFragment.setupPresenter((presenter.PlainPresenter) voucherDynamicPagerPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(DynamicNavigationFragment dynamicNavigationFragment) {
    dynamicNavigationFragment.setupPresenter((app.placeholder.PlaceholderPresenter) dynamicNavigationPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(RetailerVouchersPageFragment retailerVouchersPageFragment) {
    // Cast to presenter.EmptyPresenter, the same type the survey detail screen uses. The two are
    // still separate memoized instances from different ProxyHolder calls.
    retailerVouchersPageFragment.setupPresenter((presenter.EmptyPresenter) retailerVouchersPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(RedeemVoucherFragment redeemVoucherFragment) {
    redeemVoucherFragment.setupPresenter((voucher.VoucherPresenter) redeemVoucherPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(ReceiptListFragment receiptListFragment) {
    receiptListFragment.setupPresenter((app.core.ReceiptListPresenter) receiptListPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(ReceiptDetailFragment receiptDetailFragment) {
    receiptDetailFragment.setupPresenter((receiptdetail.ReceiptDetailPresenter) receiptDetailPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(ReceiptChallengeFragment receiptChallengeFragment) {
    // The receipt challenge presenter is cast to signin.SignInPresenter. If the iframe module
    // factory built with 14 produced another type, this line would throw.
    receiptChallengeFragment.setupPresenter((signin.SignInPresenter) receiptChallengePresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(ReceiptChallengeSuccessFragment receiptChallengeSuccessFragment) {
    receiptChallengeSuccessFragment.setupPresenter((session.SessionBase) receiptChallengeSuccessPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(RewardHomeFragment rewardHomeFragment) {
    rewardHomeFragment.setupPresenter((com.valbelio.kantar.feature.main.reward.home.RewardHomePresenter) rewardHomePresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(PrizeDrawFragment prizeDrawFragment) {
    prizeDrawFragment.setupPresenter((com.valbelio.kantar.feature.main.reward.prizedraw.PrizeDrawPresenter) prizeDrawPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(ScratchCardFragment scratchCardFragment) {
    scratchCardFragment.setupPresenter((app.scratchcard.ScratchCardPresenter) scratchCardPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SettingFragment settingFragment) {
    // The settings screen and the account screen both cast to a class named SettingPresenter from
    // different packages, which is why both casts are written fully qualified.
    settingFragment.setupPresenter((com.valbelio.kantar.feature.main.setting.SettingPresenter) settingPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SettingsTutorialFragment settingsTutorialFragment) {
    settingsTutorialFragment.setupPresenter((com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialPresenterImpl) settingsTutorialPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SettingsTutorialMainFragment settingsTutorialMainFragment) {
    settingsTutorialMainFragment.setupPresenter((com.valbelio.kantar.feature.main.setting.tutorial.TutorialPresenter) settingsTutorialMainPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SettingsVideosTutorialFragment settingsVideosTutorialFragment) {
    settingsVideosTutorialFragment.setupPresenter((SettingsVideosTutorialPresenterImpl) settingsVideosTutorialPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SettingsVideosPlayFragment settingsVideosPlayFragment) {
    // The presenter cast to the imported TutorialBasePresenter comes from
    // app.indexed.IndexedFactory.
    settingsVideosPlayFragment.setupPresenter((TutorialBasePresenter) settingsVideosPlayPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SettingAccountFragment settingAccountFragment) {
    settingAccountFragment.setupPresenter((com.valbelio.kantar.feature.main.setting.account.SettingPresenter) settingAccountPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(ConfirmPasswordFragment confirmPasswordFragment) {
    confirmPasswordFragment.setupPresenter((app.confirmpassword.ConfirmPasswordPresenter) confirmPasswordPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(DeactivateAccountFragment deactivateAccountFragment) {
    // The deactivate presenter receives the same memoized accountSettingsDependencies and
    // settingDataProvider instances as the account and delete screens.
    deactivateAccountFragment.setupPresenter((app.deactivate.DeactivateAccountPresenter) deactivateAccountPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(DeleteAccountFragment deleteAccountFragment) {
    deleteAccountFragment.setupPresenter((app.reactivation2.ReactivationPresenter) deleteAccountPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SurveyListFragment surveyListFragment) {
    surveyListFragment.setupPresenter((app.survey.SurveyListPresenter) surveyListPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SurveyDetailFragment surveyDetailFragment) {
    surveyDetailFragment.setupPresenter((presenter.EmptyPresenter) surveyDetailPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SurveyDeliveryFragment surveyDeliveryFragment) {
    surveyDeliveryFragment.setupPresenter((app.survey.SurveyDeliveryPresenter) surveyDeliveryPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SurveySummaryFragment surveySummaryFragment) {
    // Survey summary and dynamic navigation both cast to app.placeholder.PlaceholderPresenter,
    // although one comes from ProxyHolder and the other from app.actions.ProviderFactory.
    surveySummaryFragment.setupPresenter((app.placeholder.PlaceholderPresenter) surveySummaryPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(LegalViewerFragment legalViewerFragment) {
    legalViewerFragment.setupPresenter((app.legal.LegalViewerPresenter) legalViewerPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(EmailChangeFragment emailChangeFragment) {
    emailChangeFragment.setupPresenter((com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangePresenter) emailChangePresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(PasswordChangeFragment passwordChangeFragment) {
    // The presenter built through the constructor call without a trailing integer is cast to
    // app.actions.CredentialValidator.
    passwordChangeFragment.setupPresenter((app.actions.CredentialValidator) passwordChangePresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(SwitchToEmailLoginFragment switchToEmailLoginFragment) {
    // Receives the same accountSettingsDependencies and emailChangeDependency instances as the
    // account screens and the email change screen.
    switchToEmailLoginFragment.setupPresenter((app.switchlogin.SwitchLoginPresenter) switchToEmailLoginPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(InviteFriendFragment inviteFriendFragment) {
    inviteFriendFragment.setupPresenter((com.valbelio.kantar.feature.main.setting.invite.InviteFriendPresenter) invitePresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(FaqFragment faqFragment) {
    faqFragment.setupPresenter((com.valbelio.kantar.feature.main.faq.FaqPresenter) faqPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(ShelvesFragment shelvesFragment) {
    shelvesFragment.setupPresenter((com.valbelio.kantar.feature.main.reward.shelves.ShelvesPresenter) shelvesPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(OfflineFragment offlineFragment) {
    offlineFragment.setupPresenter((app.offline.OfflinePresenter) offlinePresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(IFrameFragment iFrameFragment) {
    iFrameFragment.setupPresenter((app.iframe.IFramePresenter) iFramePresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(ActiveEReceiptFragment activeEReceiptFragment) {
    // The active e-receipt presenter was built over homePresenterDependencies, the same memoized
    // instance the home fragment presenter took.
    activeEReceiptFragment.setupPresenter((com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptPresenter) activeEReceiptPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(RalraTiaFragment ralraTiaFragment) {
    ralraTiaFragment.setupPresenter((app.ralratia.RalraTiaPresenter) ralraTiaPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(ShoppixOnlineFragment shoppixOnlineFragment) {
    shoppixOnlineFragment.setupPresenter((com.valbelio.kantar.feature.main.shoppixonline.ShoppixOnlinePresenter) shoppixOnlinePresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(HouseholdPetsUpdateFragment householdPetsUpdateFragment) {
    householdPetsUpdateFragment.setupPresenter((app.householdpets.HouseholdPetsUpdatePresenter) householdPetsUpdatePresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(UpdateHouseholdCountFragment updateHouseholdCountFragment) {
    // Among the household update screens, the count, adult, pets, child and pets update presenters
    // come from ModulePresenterFactory, while detail count and earner come from ProxyHolder. Each
    // cast here has to match what its factory call produces.
    updateHouseholdCountFragment.setupPresenter((CountPresenter) householdCountPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(
      UpdateHouseholdDetailCountFragment updateHouseholdDetailCountFragment) {
    updateHouseholdDetailCountFragment.setupPresenter((HouseholdDetailCountPresenter) householdDetailCountPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(
      UpdateHouseholdAdultDetailsFragment updateHouseholdAdultDetailsFragment) {
    updateHouseholdAdultDetailsFragment.setupPresenter((app.auth.AgeBoundaryChecker) householdAdultPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(
      UpdateHHEarnerShopperDetailsFragment updateHHEarnerShopperDetailsFragment) {
    updateHHEarnerShopperDetailsFragment.setupPresenter((app.auth.DemographicBase) householdEarnerPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(
      UpdateHouseholdPetsFragment updateHouseholdPetsFragment) {
    updateHouseholdPetsFragment.setupPresenter((HouseholdPetsPresenter) householdPetsPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  @Override
  public final void inject(
      UpdateHouseholdChildDetailsFragment updateHouseholdChildDetailsFragment) {
    updateHouseholdChildDetailsFragment.setupPresenter((app.auth.ChildDetailsPresenter) householdChildPresenterProvider.get(), (RxBus) appComponent.cookieJarProvider.get());
  }

  /** The Amazon order screen: the receipt API and the user service. */
  public final void inject(com.valbelio.kantar.feature.amazon.AmazonFragment amazonFragment) {
    // Not memoized: each call creates a new presenter and a new ReceiptRepository, so two
    // fragments of this kind never share them. The retrofit and user service providers are read on
    // every call, the user service twice.
    amazonFragment.setupPresenter(new app.mobile.core.feature.amazon.AmazonPresenter(
        new app.scanner.ReceiptRepository((retrofit2.Retrofit) appComponent.retrofitProvider.get(),
            (com.valbelio.kantar.shared.di.service.UserService) appComponent.userServiceProvider.get()),
        (com.valbelio.kantar.shared.di.service.UserService) appComponent.userServiceProvider.get()), (RxBus) appComponent.cookieJarProvider.get());
  }

  /** The Amazon order page capture: the settings API (the order page's address). */
  public final void inject(com.valbelio.kantar.feature.amazon.AmazonCaptureFragment amazonCaptureFragment) {
    // Retrofit.create builds an implementation of the client interface from the retrofit instance
    // on every call. Nothing here caches it, so each capture fragment gets its own client and
    // presenter.
    amazonCaptureFragment.setupPresenter(new app.mobile.core.feature.amazon.AmazonCapturePresenter(
        ((retrofit2.Retrofit) appComponent.retrofitProvider.get()).create(com.valbelio.kantar.feature.amazon.webapi.AmazonApiClient.class)),
        (RxBus) appComponent.cookieJarProvider.get());
  }

  /** The captured Amazon order's preview: the receipt API it is sent with. */
  public final void inject(com.valbelio.kantar.feature.amazon.AmazonCapturePreviewFragment amazonCapturePreviewFragment) {
    // Builds its own ReceiptRepository the way the order screen does, but passes the user service
    // only to the repository. That repository is not shared with the order screen's presenter.
    amazonCapturePreviewFragment.setupPresenter(new app.mobile.core.feature.amazon.AmazonCapturePreviewPresenter(
        new app.scanner.ReceiptRepository((retrofit2.Retrofit) appComponent.retrofitProvider.get(),
            (com.valbelio.kantar.shared.di.service.UserService) appComponent.userServiceProvider.get())), (RxBus) appComponent.cookieJarProvider.get());
  }
}
