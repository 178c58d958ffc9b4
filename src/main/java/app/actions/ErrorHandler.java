/*
 * Turns failed server calls into on-screen feedback for many different screens. Each handler
 * instance is bound to one presenter and an integer type code. Each callback switches on that
 * code, casts the presenter to its concrete class and drives that screen's view. The callbacks are
 * one each for authentication, HTTP, network and validation failures, plus handleErrorDefault, the
 * fallback the others call when a case has nothing more specific. Most branches hide the progress
 * dialog and then show a connection, generic, upgrade or mapped message. Some also restart the
 * app, log analytics events, post RxBus events, log the user out or reload the profile. The type
 * code and the presenter's class must agree, because the branches cast without checking.
 */
package app.actions;

import android.text.TextUtils;

import app.bridge.WelcomePresenter;
import app.bridge.WelcomeView;

import com.valbelio.kantar.feature.demographic.DemographicActivity;
import com.valbelio.kantar.feature.demographic.DemographicPresenter;
import com.valbelio.kantar.feature.demographic.user.postcode.PostcodeLookupFragment;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.receipt.detail.ReceiptDetailFragment;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemVoucherFragment;
import com.valbelio.kantar.feature.main.setting.account.SettingAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.SettingPresenter;
import com.valbelio.kantar.feature.main.setting.account.passwordchange.PasswordChangeFragment;
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptFragment;
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptPresenter;
import com.valbelio.kantar.feature.main.setting.invite.InviteFriendPresenter;
import com.valbelio.kantar.feature.main.survey.delivery.SurveyDeliveryFragment;
import com.valbelio.kantar.feature.refreshprofile.RefreshProfileActivity;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import app.analytics.Analytics;
import app.auth.HouseholdCountPresenter;
import app.auth.HouseholdCountView;
import app.auth.HouseholdStatusPresenter;
import app.auth.HouseholdStatusView;
import app.common.util.ViewUtils;
import app.core.MultiTypeHolder;
import profile.DataLoader;
import app.delegate.TaggedDelegate;
import app.demographic.DemographicResultConsumer;
import app.demographic.DemographicView;
import app.deactivate.DeactivateAccountPresenter;
import app.deactivate.DeactivateAccountView;
import app.email.EmailSelectPresenter;
import app.email.EmailSelectView;
import app.ereceipt.ActiveEReceiptView;

import app.main.home.InvalidTokenEvent;
import app.injection.AccountView;
import app.view.ViewMarker;
import com.valbelio.kantar.feature.launcher.login.LoginPresenter;
import app.launcher.callbacks.LoginView;
import app.main.event.HomePresenter;
import app.main.event.MainViewContract;
import app.model.FacebookEmailEvent;
import app.reactivation2.ReactivationPresenter;
import app.reactivation2.ReactivationView;
import receiptdetail.ReceiptDetailPresenter;
import receiptdetail.ReceiptDetailView;
import app.refreshprofile.demographic.BaseView;
import app.refreshprofile.demographic.RefreshDemographicPresenter;
import app.refreshprofile.demographic.RefreshResultConsumer;
import app.scanner.ScannerPresenter;
import app.scanner.ScannerView;
import signin.SignInPresenter;
import signin.SignInView;
import app.survey.ExitDialogClickListener;
import app.survey.SurveyDeliveryPresenter;
import app.survey.SurveyDeliveryView;
import voucher.VoucherActionListener;
import voucher.VoucherPresenter;
import voucher.VoucherView;
import app.vouchers.VouchersCoordinator;
import app.vouchers.VouchersListView;

import launcher.LauncherPresenter;
import launcher.LauncherView;

import postcode.PostcodeLookupPresenter;
import postcode.PostcodeLookupView;

import java.io.IOException;
import java.util.HashMap;

/**
 * Extends the shared error handler and overrides its callbacks. Types without their own case are
 * handled differently by different callbacks. onAuthenticationError, onNetworkError and
 * onValidationError hand such types to the superclass. handleErrorDefault and onHttpError send
 * them to their default branch, which treats the presenter as a ScannerPresenter. That default
 * branch also receives code 21 and any number above it.
 */
public final class ErrorHandler
  extends app.error.ErrorHandler
{
  /**
   * Selects the presenter class that every branch casts to: 0 CredentialValidator, 1
   * WelcomePresenter, 2 ActiveEReceiptPresenter, 3 HomePresenter, 4 InviteFriendPresenter, 5
   * HouseholdCountPresenter, 6 HouseholdStatusPresenter, 7 LoginPresenter, 8
   * PostcodeLookupPresenter, 9 LauncherPresenter, 10 SurveyDeliveryPresenter, 11
   * DemographicPresenter, 12 VouchersCoordinator, 13 SignInPresenter, 14 VoucherPresenter, 15
   * SettingPresenter, 16 RefreshDemographicPresenter, 17 ReceiptDetailPresenter, 18
   * DeactivateAccountPresenter, 19 ReactivationPresenter, 20 EmailSelectPresenter, 21
   * ScannerPresenter.
   */
  public final int type;
  /**
   * Stored as the base type and cast again in each branch. If the presenter's class does not match
   * the type code, the first cast throws ClassCastException before any view is touched. Many
   * branches also cast getView() to a concrete fragment or activity, so the view must match as
   * well.
   */
  public final BaseFeedbackPresenter presenter;
  
  /**
   * Takes the presenter first and the type code second. The code is not range-checked here, so a
   * wrong value only shows up when a callback runs and lands in some other screen's branch.
   */
  public ErrorHandler(BaseFeedbackPresenter paramBaseFeedbackPresenter, int paramInt)
  {
    this.type = paramInt;
    this.presenter = paramBaseFeedbackPresenter;
  }
  
  private final void doNothing() {}
  
  /**
   * Fallback reaction for a failure that has no more specific handling. onHttpError calls it for
   * non-410 responses on many types, and onValidationError calls it for unmapped codes on types
   * 10, 14 and 20. For most types it hides the progress dialog and then shows the view's generic
   * error dialog. When the caller has already hidden the progress dialog, the hide call simply
   * runs a second time.
   */
  @Override
  public final void handleErrorDefault()
  {
    switch (this.type)
    {
    case 0: 
      // The password form hides progress and shows a fixed "password not changed" message with the
      // OK label as its button. It then sets the cached profile's password to null. The view must
      // be a PasswordChangeFragment for the second cast to hold.
      CredentialValidator localCredentialValidator = (CredentialValidator)this.presenter;
      ((ProgressView)localCredentialValidator.getView()).hideProgressDialog();
      PasswordChangeFragment localPasswordChangeFragment = (PasswordChangeFragment) localCredentialValidator.getView();
      localPasswordChangeFragment.showGenericMessageDialog(null, localPasswordChangeFragment.getString(R.string.error_password_not_changed), localPasswordChangeFragment.getString(R.string.date_picker_ok_button), null, null);
      // userService.getProfile() can return null, and the check below skips the reset in that case
      // rather than throwing.
      Profile localProfile = localCredentialValidator.userService.getProfile();
      if (localProfile != null) {
        localProfile.setPassword(null);
      }
      return;
    case 1: 
      WelcomePresenter localWelcomePresenter = (WelcomePresenter)this.presenter;
      ((WelcomeView)localWelcomePresenter.getView()).hideProgressDialog();
      ((WelcomeView)localWelcomePresenter.getView()).showGenericErrorDialog();
      return;
    case 2: 
      ActiveEReceiptPresenter localActiveEReceiptPresenter = (ActiveEReceiptPresenter)this.presenter;
      ((ActiveEReceiptView)localActiveEReceiptPresenter.getView()).hideProgressDialog();
      ((ActiveEReceiptView)localActiveEReceiptPresenter.getView()).showGenericErrorDialog();
      return;
    case 3: 
      // Home marks the user as logged out in UserPrefs before touching the view, then hides
      // progress and shows the logged-out error. onHttpError calls this for every non-410 status
      // on type 3, so any such HTTP failure on home also flips the logged-in flag.
      HomePresenter localHomePresenter = (HomePresenter)this.presenter;
      ((UserPrefs)localHomePresenter.preferencesService).setUserLoggedIn(false);
      ((BaseActivity) localHomePresenter.getView()).hideProgressDialog();
      ((BaseActivity) localHomePresenter.getView()).showLoggedOutError();
      return;
    case 4: 
      // Invite friend has no default reaction. The progress dialog is left as it is and nothing is
      // shown, so callers that reach here for type 4 must hide progress themselves.
      return;
    case 5: 
      HouseholdCountPresenter localHouseholdCountPresenter = (HouseholdCountPresenter)this.presenter;
      ((HouseholdCountView)localHouseholdCountPresenter.getView()).hideProgressDialog();
      ((HouseholdCountView)localHouseholdCountPresenter.getView()).showGenericErrorDialog();
      return;
    case 6: 
      HouseholdStatusPresenter localHouseholdStatusPresenter = (HouseholdStatusPresenter)this.presenter;
      ((HouseholdStatusView)localHouseholdStatusPresenter.getView()).hideProgressDialog();
      ((HouseholdStatusView)localHouseholdStatusPresenter.getView()).showGenericErrorDialog();
      return;
    case 7: 
      LoginPresenter localLoginPresenter = (LoginPresenter)this.presenter;
      ((LoginView)localLoginPresenter.getView()).hideProgressDialog();
      ((LoginView)localLoginPresenter.getView()).showGenericErrorDialog();
      return;
    case 8: 
      // Postcode lookup reports through the fragment's showErrorMessage with a string resource,
      // not the generic dialog. The view must be a PostcodeLookupFragment.
      PostcodeLookupPresenter localPostcodeLookupPresenter = (PostcodeLookupPresenter)this.presenter;
      ((PostcodeLookupView)localPostcodeLookupPresenter.getView()).hideProgressDialog();
      ((PostcodeLookupFragment) localPostcodeLookupPresenter.getView()).showErrorMessage(R.string.error_postcode_lookup_failed);
      return;
    case 9: 
      // The launcher neither hides progress nor shows an error; it changes the visible fragment
      // instead.
      LauncherPresenter localLauncherPresenter = (LauncherPresenter)this.presenter;
      // The stored user_email is read straight from the preferences. When it is null or empty
      // (TextUtils.isEmpty covers both), only the welcome fragment is shown. When it holds a
      // value, the welcome fragment is shown first and then the login fragment.
      if (TextUtils.isEmpty(((UserPrefs)localLauncherPresenter.userPrefs).prefs.getString("user_email", null)))
      {
        ((LauncherActivity) localLauncherPresenter.getView()).showWelcomeFragment();
        return;
      }
      ((LauncherActivity) localLauncherPresenter.getView()).showWelcomeFragment();
      ((LauncherActivity) localLauncherPresenter.getView()).showLoginFragment();
      return;
    case 10: 
      SurveyDeliveryPresenter localSurveyDeliveryPresenter = (SurveyDeliveryPresenter)this.presenter;
      // The only branch in this method that checks for a null view. A survey failure that arrives
      // after the view is gone therefore does nothing here instead of throwing.
      if (localSurveyDeliveryPresenter.getView() != null)
      {
        ((SurveyDeliveryView)localSurveyDeliveryPresenter.getView()).hideProgressDialog();
        ((SurveyDeliveryView)localSurveyDeliveryPresenter.getView()).showGenericErrorDialog();
      }
      return;
    case 11: 
      DemographicPresenter localDemographicPresenter = (DemographicPresenter)this.presenter;
      ((BaseActivity) localDemographicPresenter.getView()).hideProgressDialog();
      ((BaseActivity) localDemographicPresenter.getView()).showGenericErrorDialog();
      return;
    case 12: 
      // The vouchers list hides progress and sets the logged-in flag to false. It then clears
      // preferenceStore and shows the logged-out error. Home, by contrast, only flips the flag and
      // does not clear any store.
      VouchersCoordinator localVouchersCoordinator = (VouchersCoordinator)this.presenter;
      ((VouchersListView)localVouchersCoordinator.getView()).hideProgressDialog();
      ((UserPrefs)localVouchersCoordinator.sessionService).setUserLoggedIn(false);
      localVouchersCoordinator.preferenceStore.clear();
      ((VouchersListView)localVouchersCoordinator.getView()).showLoggedOutError();
      return;
    case 13: 
      SignInPresenter localSignInPresenter = (SignInPresenter)this.presenter;
      ((SignInView)localSignInPresenter.getView()).hideProgressDialog();
      ((SignInView)localSignInPresenter.getView()).showGenericErrorDialog();
      return;
    case 14: 
      VoucherPresenter localVoucherPresenter = (VoucherPresenter)this.presenter;
      ((VoucherView)localVoucherPresenter.getView()).hideProgressDialog();
      ((VoucherView)localVoucherPresenter.getView()).showGenericErrorDialog();
      return;
    case 15: 
      SettingPresenter localSettingPresenter = (SettingPresenter)this.presenter;
      ((AccountView)localSettingPresenter.getView()).hideProgressDialog();
      ((AccountView)localSettingPresenter.getView()).showGenericErrorDialog();
      return;
    case 16: 
      RefreshDemographicPresenter localRefreshDemographicPresenter = (RefreshDemographicPresenter)this.presenter;
      ((BaseActivity) localRefreshDemographicPresenter.getView()).hideProgressDialog();
      ((BaseActivity) localRefreshDemographicPresenter.getView()).showGenericErrorDialog();
      return;
    case 17: 
      // Receipt detail uses its own dialog rather than the generic one.
      ReceiptDetailPresenter localReceiptDetailPresenter = (ReceiptDetailPresenter)this.presenter;
      ((ReceiptDetailView)localReceiptDetailPresenter.getView()).hideProgressDialog();
      ReceiptDetailFragment localReceiptDetailFragment = (ReceiptDetailFragment) localReceiptDetailPresenter.getView();
      // The sorry message is shown with the OK label, and a MultiTypeHolder built from the
      // fragment with code 16 is passed as the last argument. onNetworkError builds the same
      // holder for its network message.
      localReceiptDetailFragment.showGenericMessageDialog(null, localReceiptDetailFragment.getString(R.string.error_generic_sorry), localReceiptDetailFragment.getString(R.string.date_picker_ok_button), null, new MultiTypeHolder(localReceiptDetailFragment, 16));
      return;
    case 18: 
      DeactivateAccountPresenter localDeactivateAccountPresenter = (DeactivateAccountPresenter)this.presenter;
      ((DeactivateAccountView)localDeactivateAccountPresenter.getView()).hideProgressDialog();
      ((DeactivateAccountView)localDeactivateAccountPresenter.getView()).showGenericErrorDialog();
      return;
    case 19: 
      ReactivationPresenter localReactivationPresenter = (ReactivationPresenter)this.presenter;
      ((ReactivationView)localReactivationPresenter.getView()).hideProgressDialog();
      ((ReactivationView)localReactivationPresenter.getView()).showGenericErrorDialog();
      return;
    case 20: 
      EmailSelectPresenter localEmailSelectPresenter = (EmailSelectPresenter)this.presenter;
      ((EmailSelectView)localEmailSelectPresenter.getView()).hideProgressDialog();
      ((EmailSelectView)localEmailSelectPresenter.getView()).showGenericErrorDialog();
      return;
    // Every code not listed above, 21 included, is treated as a ScannerPresenter whose view is a
    // BaseActivity, and gets the generic dialog.
    default: 
      ScannerPresenter localScannerPresenter = (ScannerPresenter)this.presenter;
      ((BaseActivity) localScannerPresenter.getView()).hideProgressDialog();
      ((BaseActivity) localScannerPresenter.getView()).showGenericErrorDialog();
      return;
    }
  }
  
  /**
   * Handles a failed authentication described by a status response. Types 1, 8 and 9, and codes
   * above 21, use the superclass handling. Type 0 explains the failure on the password form. Every
   * other listed type restarts the app through ViewUtils.restartApp with the presenter's activity,
   * without hiding progress or showing a dialog first.
   */
  @Override
  public void onAuthenticationError(StatusErrorResponse paramStatusErrorResponse)
  {
    BaseFeedbackPresenter localBaseFeedbackPresenter = this.presenter;
    PasswordChangeFragment localPasswordChangeFragment;
    String str;
    switch (this.type)
    {
    default: 
      super.onAuthenticationError(paramStatusErrorResponse);
      return;
    case 0: 
      CredentialValidator localCredentialValidator = (CredentialValidator)localBaseFeedbackPresenter;
      ((ProgressView)localCredentialValidator.getView()).hideProgressDialog();
      // A switch on a String throws NullPointerException when getStatusCode returns null, so this
      // path needs a response that carries a code. Codes not listed below show the server's
      // description text unchanged.
      switch (paramStatusErrorResponse.getStatusCode())
      {
      default: 
        localPasswordChangeFragment = (PasswordChangeFragment) localCredentialValidator.getView();
        str = paramStatusErrorResponse.getDescription();
        localPasswordChangeFragment.showErrorDialog(str);
        return;
      // A failed check shows the incorrect-password title and puts focus on edit text 1. The
      // temporary-block case below uses the same index, while an INVALID_PASSWORD validation error
      // focuses index 2.
      case "ERROR_AUTHENTICATION_FAILED": 
        localPasswordChangeFragment = (PasswordChangeFragment) localCredentialValidator.getView();
        str = localCredentialValidator.getActivity().getString(R.string.error_incorrect_password_title);
        localPasswordChangeFragment.showErrorDialog(str);
        ((PasswordChangeFragment) localCredentialValidator.getView()).focusEditText(1);
        return;
      // The temporary block gets its own resource message, taken from the presenter's activity,
      // with the same focus index as the failed check.
      case "ERROR_AUTH_TEMP_BLOCK": 
        localPasswordChangeFragment = (PasswordChangeFragment) localCredentialValidator.getView();
        str = localCredentialValidator.getActivity().getString(R.string.error_login_temp_disabled);
        localPasswordChangeFragment.showErrorDialog(str);
        ((PasswordChangeFragment) localCredentialValidator.getView()).focusEditText(1);
        return;
      }
    // From here on, each case casts to its presenter class only to reach getActivity() for the
    // restart. None of these cases touches the view.
    case 2: 
      ViewUtils.restartApp(((ActiveEReceiptPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 3: 
      ViewUtils.restartApp(((HomePresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 4: 
      ViewUtils.restartApp(((InviteFriendPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 5: 
      ViewUtils.restartApp(((HouseholdCountPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 6: 
      ViewUtils.restartApp(((HouseholdStatusPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 7: 
      ViewUtils.restartApp(((LoginPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 10: 
      ViewUtils.restartApp(((SurveyDeliveryPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 11: 
      ViewUtils.restartApp(((DemographicPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 12: 
      ViewUtils.restartApp(((VouchersCoordinator)localBaseFeedbackPresenter).getActivity());
      return;
    case 13: 
      ViewUtils.restartApp(((SignInPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 14: 
      ViewUtils.restartApp(((VoucherPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 15: 
      ViewUtils.restartApp(((SettingPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 16: 
      ViewUtils.restartApp(((RefreshDemographicPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 17: 
      ViewUtils.restartApp(((ReceiptDetailPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 18: 
      ViewUtils.restartApp(((DeactivateAccountPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 19: 
      ViewUtils.restartApp(((ReactivationPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 20: 
      ViewUtils.restartApp(((EmailSelectPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    case 21: 
      ViewUtils.restartApp(((ScannerPresenter)localBaseFeedbackPresenter).getActivity());
      return;
    }
  }
  
  // HTTP 410 means this app version is no longer supported by the server
  @Override
  public final void onHttpError(RetrofitException paramRetrofitException)
  {
    // Handles an HTTP error response carried by a RetrofitException. Most types first hide
    // progress and then compare the response code with 410. Other codes either go to
    // handleErrorDefault or show the generic dialog directly. getResponse() is dereferenced in
    // each listed branch, so the exception must hold a response.
    switch (this.type)
    {
    case 0: 
      CredentialValidator localCredentialValidator = (CredentialValidator)this.presenter;
      ((ProgressView)localCredentialValidator.getView()).hideProgressDialog();
      // Any non-410 code shows the same "password not changed" message as handleErrorDefault.
      // Because this path does not call it, the cached profile's password is left as it is.
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((ProgressView)localCredentialValidator.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      PasswordChangeFragment localPasswordChangeFragment = (PasswordChangeFragment) localCredentialValidator.getView();
      localPasswordChangeFragment.showGenericMessageDialog(null, localPasswordChangeFragment.getString(R.string.error_password_not_changed), localPasswordChangeFragment.getString(R.string.date_picker_ok_button), null, null);
      return;
    case 1: 
      WelcomePresenter localWelcomePresenter = (WelcomePresenter)this.presenter;
      ((WelcomeView)localWelcomePresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((WelcomeView)localWelcomePresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      // Here handleErrorDefault only repeats the progress hide and adds the generic dialog. The
      // same holds for types 2, 10, 15, 18, 19 and 20. Through the same call, type 3 marks the
      // user logged out, type 12 also clears its store, type 8 shows the postcode message, type 14
      // the generic dialog and type 17 the receipt message.
      handleErrorDefault();
      return;
    case 2: 
      ActiveEReceiptPresenter localActiveEReceiptPresenter = (ActiveEReceiptPresenter)this.presenter;
      ((ActiveEReceiptView)localActiveEReceiptPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((ActiveEReceiptView)localActiveEReceiptPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    case 3: 
      HomePresenter localHomePresenter = (HomePresenter)this.presenter;
      ((BaseActivity) localHomePresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((BaseActivity) localHomePresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    case 4: 
      InviteFriendPresenter localInviteFriendPresenter = (InviteFriendPresenter)this.presenter;
      ((ViewMarker)localInviteFriendPresenter.getView()).hideProgressDialog();
      // Invite friend reacts to 410 only. Any other code just hides progress and shows nothing.
      if (410 == paramRetrofitException.getResponse().code()) {
        ((ViewMarker)localInviteFriendPresenter.getView()).showAppUpgradeRequiredDialog();
      }
      return;
    case 5: 
      HouseholdCountPresenter localHouseholdCountPresenter = (HouseholdCountPresenter)this.presenter;
      ((HouseholdCountView)localHouseholdCountPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((HouseholdCountView)localHouseholdCountPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      ((HouseholdCountView)localHouseholdCountPresenter.getView()).showGenericErrorDialog();
      return;
    case 6: 
      HouseholdStatusPresenter localHouseholdStatusPresenter = (HouseholdStatusPresenter)this.presenter;
      ((HouseholdStatusView)localHouseholdStatusPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((HouseholdStatusView)localHouseholdStatusPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      ((HouseholdStatusView)localHouseholdStatusPresenter.getView()).showGenericErrorDialog();
      return;
    case 7: 
      LoginPresenter localLoginPresenter = (LoginPresenter)this.presenter;
      ((LoginView)localLoginPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((LoginView)localLoginPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      ((LoginView)localLoginPresenter.getView()).showGenericErrorDialog();
      return;
    case 8: 
      PostcodeLookupPresenter localPostcodeLookupPresenter = (PostcodeLookupPresenter)this.presenter;
      ((PostcodeLookupView)localPostcodeLookupPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((PostcodeLookupView)localPostcodeLookupPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    case 9: 
      // The launcher reacts to 410 only and does not hide a progress dialog. The view is cast
      // through LauncherView to BaseActivity to reach the upgrade dialog. Any other status is
      // ignored.
      if (410 == paramRetrofitException.getResponse().code()) {
        ((BaseActivity)(LauncherView)((LauncherPresenter)this.presenter).getView()).showAppUpgradeRequiredDialog();
      }
      return;
    case 10: 
      SurveyDeliveryPresenter localSurveyDeliveryPresenter = (SurveyDeliveryPresenter)this.presenter;
      ((SurveyDeliveryView)localSurveyDeliveryPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((SurveyDeliveryView)localSurveyDeliveryPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    case 11: 
      DemographicPresenter localDemographicPresenter = (DemographicPresenter)this.presenter;
      ((BaseActivity) localDemographicPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((BaseActivity) localDemographicPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      ((BaseActivity) localDemographicPresenter.getView()).showGenericErrorDialog();
      return;
    case 12: 
      VouchersCoordinator localVouchersCoordinator = (VouchersCoordinator)this.presenter;
      ((VouchersListView)localVouchersCoordinator.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((VouchersListView)localVouchersCoordinator.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    case 13: 
      SignInPresenter localSignInPresenter = (SignInPresenter)this.presenter;
      ((SignInView)localSignInPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((SignInView)localSignInPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      ((SignInView)localSignInPresenter.getView()).showGenericErrorDialog();
      return;
    case 14: 
      VoucherPresenter localVoucherPresenter = (VoucherPresenter)this.presenter;
      ((VoucherView)localVoucherPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((VoucherView)localVoucherPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    case 15: 
      SettingPresenter localSettingPresenter = (SettingPresenter)this.presenter;
      ((AccountView)localSettingPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((AccountView)localSettingPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    case 16: 
      RefreshDemographicPresenter localRefreshDemographicPresenter = (RefreshDemographicPresenter)this.presenter;
      ((BaseActivity) localRefreshDemographicPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((BaseActivity) localRefreshDemographicPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      ((BaseActivity) localRefreshDemographicPresenter.getView()).showGenericErrorDialog();
      return;
    case 17: 
      ReceiptDetailPresenter localReceiptDetailPresenter = (ReceiptDetailPresenter)this.presenter;
      ((ReceiptDetailView)localReceiptDetailPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((ReceiptDetailView)localReceiptDetailPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    case 18: 
      DeactivateAccountPresenter localDeactivateAccountPresenter = (DeactivateAccountPresenter)this.presenter;
      ((DeactivateAccountView)localDeactivateAccountPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((DeactivateAccountView)localDeactivateAccountPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    case 19: 
      ReactivationPresenter localReactivationPresenter = (ReactivationPresenter)this.presenter;
      ((ReactivationView)localReactivationPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((ReactivationView)localReactivationPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    case 20: 
      EmailSelectPresenter localEmailSelectPresenter = (EmailSelectPresenter)this.presenter;
      ((EmailSelectView)localEmailSelectPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((EmailSelectView)localEmailSelectPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      handleErrorDefault();
      return;
    default: 
      // Scanner, and any code not listed, shows the generic dialog directly for non-410 statuses.
      ScannerPresenter localScannerPresenter = (ScannerPresenter)this.presenter;
      ((BaseActivity) localScannerPresenter.getView()).hideProgressDialog();
      if (410 == paramRetrofitException.getResponse().code())
      {
        ((BaseActivity) localScannerPresenter.getView()).showAppUpgradeRequiredDialog();
        return;
      }
      ((BaseActivity) localScannerPresenter.getView()).showGenericErrorDialog();
      return;
    }
  }
  
  @Override
  public void onNetworkError(IOException paramIOException)
  {
    // Handles an IOException raised by the call. Types 8 and 9, and codes above 21, use the
    // superclass handling. Types 3, 4, 5, 6, 7 and 12 only hide progress and show nothing. The
    // others add a connection-error dialog or a screen-specific reaction.
    switch (this.type)
    {
    default: 
      super.onNetworkError(paramIOException);
      return;
    case 0: 
      CredentialValidator localCredentialValidator = (CredentialValidator)this.presenter;
      ((ProgressView)localCredentialValidator.getView()).hideProgressDialog();
      ((ProgressView)localCredentialValidator.getView()).showConnectionErrorDialog();
      return;
    case 1: 
      WelcomePresenter localWelcomePresenter = (WelcomePresenter)this.presenter;
      ((WelcomeView)localWelcomePresenter.getView()).hideProgressDialog();
      ((WelcomeView)localWelcomePresenter.getView()).showConnectionErrorDialog();
      return;
    case 2: 
      ActiveEReceiptPresenter localActiveEReceiptPresenter = (ActiveEReceiptPresenter)this.presenter;
      ((ActiveEReceiptView)localActiveEReceiptPresenter.getView()).hideProgressDialog();
      ((ActiveEReceiptView)localActiveEReceiptPresenter.getView()).showConnectionErrorDialog();
      return;
    // Home only hides progress on a network failure. Its default and non-410 HTTP paths, by
    // contrast, also mark the user logged out.
    case 3: 
      ((BaseActivity)(MainViewContract)((HomePresenter)this.presenter).getView()).hideProgressDialog();
      return;
    case 4: 
      ((ViewMarker)((InviteFriendPresenter)this.presenter).getView()).hideProgressDialog();
      return;
    case 5: 
      ((HouseholdCountView)((HouseholdCountPresenter)this.presenter).getView()).hideProgressDialog();
      return;
    case 6: 
      ((HouseholdStatusView)((HouseholdStatusPresenter)this.presenter).getView()).hideProgressDialog();
      return;
    case 7: 
      ((LoginView)((LoginPresenter)this.presenter).getView()).hideProgressDialog();
      return;
    case 10: 
      SurveyDeliveryPresenter localSurveyDeliveryPresenter = (SurveyDeliveryPresenter)this.presenter;
      ((SurveyDeliveryView)localSurveyDeliveryPresenter.getView()).hideProgressDialog();
      ((SurveyDeliveryView)localSurveyDeliveryPresenter.getView()).showConnectionErrorDialog();
      return;
    case 11: 
      DemographicPresenter localDemographicPresenter = (DemographicPresenter)this.presenter;
      ((BaseActivity) localDemographicPresenter.getView()).hideProgressDialog();
      ((BaseActivity) localDemographicPresenter.getView()).showConnectionErrorDialog();
      return;
    case 12: 
      ((VouchersListView)((VouchersCoordinator)this.presenter).getView()).hideProgressDialog();
      return;
    case 13: 
      SignInPresenter localSignInPresenter = (SignInPresenter)this.presenter;
      ((SignInView)localSignInPresenter.getView()).hideProgressDialog();
      ((SignInView)localSignInPresenter.getView()).showConnectionErrorDialog();
      return;
    case 14: 
      VoucherPresenter localVoucherPresenter = (VoucherPresenter)this.presenter;
      ((VoucherView)localVoucherPresenter.getView()).hideProgressDialog();
      ((VoucherView)localVoucherPresenter.getView()).showConnectionErrorDialog();
      return;
    case 15: 
      SettingPresenter localSettingPresenter = (SettingPresenter)this.presenter;
      ((AccountView)localSettingPresenter.getView()).hideProgressDialog();
      ((AccountView)localSettingPresenter.getView()).showConnectionErrorDialog();
      return;
    case 16: 
      RefreshDemographicPresenter localRefreshDemographicPresenter = (RefreshDemographicPresenter)this.presenter;
      ((BaseActivity) localRefreshDemographicPresenter.getView()).hideProgressDialog();
      ((BaseActivity) localRefreshDemographicPresenter.getView()).showConnectionErrorDialog();
      return;
    case 17: 
      // Receipt detail uses its own dialog with the network message text and the OK label. It
      // attaches the same MultiTypeHolder with code 16 as handleErrorDefault.
      ReceiptDetailPresenter localReceiptDetailPresenter = (ReceiptDetailPresenter)this.presenter;
      ((ReceiptDetailView)localReceiptDetailPresenter.getView()).hideProgressDialog();
      ReceiptDetailFragment localReceiptDetailFragment = (ReceiptDetailFragment) localReceiptDetailPresenter.getView();
      localReceiptDetailFragment.showGenericMessageDialog(null, localReceiptDetailFragment.getString(R.string.network_error_message), localReceiptDetailFragment.getString(R.string.date_picker_ok_button), null, new MultiTypeHolder(localReceiptDetailFragment, 16));
      return;
    case 18: 
      DeactivateAccountPresenter localDeactivateAccountPresenter = (DeactivateAccountPresenter)this.presenter;
      ((DeactivateAccountView)localDeactivateAccountPresenter.getView()).hideProgressDialog();
      ((DeactivateAccountView)localDeactivateAccountPresenter.getView()).showConnectionErrorDialog();
      return;
    case 19: 
      ReactivationPresenter localReactivationPresenter = (ReactivationPresenter)this.presenter;
      ((ReactivationView)localReactivationPresenter.getView()).hideProgressDialog();
      ((ReactivationView)localReactivationPresenter.getView()).showConnectionErrorDialog();
      return;
    case 20: 
      EmailSelectPresenter localEmailSelectPresenter = (EmailSelectPresenter)this.presenter;
      ((EmailSelectView)localEmailSelectPresenter.getView()).hideProgressDialog();
      ((EmailSelectView)localEmailSelectPresenter.getView()).showConnectionErrorDialog();
      return;
    case 21: 
      ScannerPresenter localScannerPresenter = (ScannerPresenter)this.presenter;
      ((BaseActivity) localScannerPresenter.getView()).hideProgressDialog();
      // Scanner hides progress here and leaves the rest of the reaction to the presenter's own
      // handleNetworkError.
      localScannerPresenter.handleNetworkError();
      return;
    }
  }
  
  /**
   * Handles a status response the server rejected on validation. Unmapped codes are ignored for
   * types 0, 1, 2, 9 and 15, and sent to handleErrorDefault for 10, 14 and 20. They are shown as
   * the server's description for 3, and as the generic dialog for 11 and 16. Types 5, 6, 7 and 21
   * show the generic dialog for any code. Types 4, 8, 12, 13, 17 and codes above 21 go to the
   * superclass.
   */
  @Override
  public void onValidationError(StatusErrorResponse paramStatusErrorResponse)
  {
    BaseFeedbackPresenter localBaseFeedbackPresenter = this.presenter;
    switch (this.type)
    {
    default: 
      super.onValidationError(paramStatusErrorResponse);
      return;
    case 0: 
      CredentialValidator localCredentialValidator = (CredentialValidator)localBaseFeedbackPresenter;
      ((ProgressView)localCredentialValidator.getView()).hideProgressDialog();
      // Only INVALID_PASSWORD is reported, with focus moved to edit text 2. Any other code leaves
      // the form with progress hidden and no message. equals is called on the status code itself,
      // so the code must not be null here.
      if (paramStatusErrorResponse.getStatusCode().equals("INVALID_PASSWORD"))
      {
        PasswordChangeFragment localPasswordChangeFragment = (PasswordChangeFragment) localCredentialValidator.getView();
        String str1 = localCredentialValidator.getActivity().getString(R.string.change_password_error_invalid_password);
        localPasswordChangeFragment.showErrorDialog(str1);
        ((PasswordChangeFragment) localCredentialValidator.getView()).focusEditText(2);
      }
      return;
    case 1: 
      WelcomePresenter localWelcomePresenter = (WelcomePresenter)localBaseFeedbackPresenter;
      ((WelcomeView)localWelcomePresenter.getView()).hideProgressDialog();
      switch (paramStatusErrorResponse.getStatusCode())
      {
      default: 
        return;
      // The description is logged to Analytics first. Then a new event is posted on the
      // presenter's RxBus, with accessToken set from pendingEmail and waitList from pending. No
      // dialog comes from this handler; the next step is left to whichever bus subscriber takes
      // the event.
      case "NO_EMAIL_FOUND": 
        Analytics.logMessage(paramStatusErrorResponse.getDescription());
        RxBus localRxBus = localWelcomePresenter.getEventBus();
        String str2 = localWelcomePresenter.pendingEmail;
        boolean bool = localWelcomePresenter.pending;
        FacebookEmailEvent localFacebookEmailEvent = new FacebookEmailEvent();
        localFacebookEmailEvent.accessToken = str2;
        localFacebookEmailEvent.waitList = bool;
        localRxBus.post(localFacebookEmailEvent);
        return;
      // Both duplicate codes share one branch. Each is logged to Analytics, then shows a dialog
      // with the oops header, the registration error text and the OK label.
      case "DUPLICATE_FACEBOOK_ID": 
      case "DUPLICATE_APP_USER_EMAIL": 
        Analytics.logMessage(paramStatusErrorResponse.getDescription());
        WelcomeFragment localWelcomeFragment = (WelcomeFragment) localWelcomePresenter.getView();
        localWelcomeFragment.showGenericMessageDialog(localWelcomeFragment.getString(R.string.error_generic_header_oops), localWelcomeFragment.getString(R.string.error_fb_registration), localWelcomeFragment.getString(R.string.date_picker_ok_button), null, null);
        return;
      }
    case 2: 
      ActiveEReceiptPresenter localActiveEReceiptPresenter = (ActiveEReceiptPresenter)localBaseFeedbackPresenter;
      ((ActiveEReceiptView)localActiveEReceiptPresenter.getView()).hideProgressDialog();
      switch (paramStatusErrorResponse.getStatusCode())
      {
      default: 
        return;
      // Either email code shows the forwarding error dialog with its own OK label and a
      // TaggedDelegate built from the fragment with code 22. Any other code only leaves progress
      // hidden.
      case "EMAIL_NOT_FOUND": 
      case "EMAIL_IN_USE": 
        ActiveEReceiptFragment localActiveEReceiptFragment = (ActiveEReceiptFragment) localActiveEReceiptPresenter.getView();
        localActiveEReceiptFragment.showGenericMessageDialog(localActiveEReceiptFragment.getString(R.string.e_receipt_forwarding), localActiveEReceiptFragment.getString(R.string.active_e_receipt_error_dialoag), localActiveEReceiptFragment.getString(R.string.active_e_receipt_ok_button), null, new TaggedDelegate(localActiveEReceiptFragment, 22));
        return;
      }
    case 3: 
      HomePresenter localHomePresenter = (HomePresenter)localBaseFeedbackPresenter;
      ((BaseActivity) localHomePresenter.getView()).hideProgressDialog();
      switch (paramStatusErrorResponse.getStatusCode())
      {
      // Home shows the server's description with the Done label for any code other than the two
      // survey codes. The label is taken from the presenter's activity.
      default: 
        MainViewContract localMainViewContract1 = (MainViewContract)localHomePresenter.getView();
        String str3 = paramStatusErrorResponse.getDescription();
        String str4 = localHomePresenter.getActivity().getString(R.string.done);
        ((BaseActivity)localMainViewContract1).showGenericMessageDialog(null, str3, str4, null, null);
        return;
      // The survey codes show the description with the platform OK label. A TaggedDelegate built
      // from the view, cast to MainActivity, with code 24 is attached.
      case "SURVEY_EXPIRED": 
      case "SURVEY_INSTANCE_NOT_FOUND": 
        MainViewContract localMainViewContract2 = (MainViewContract)localHomePresenter.getView();
        String str5 = paramStatusErrorResponse.getDescription();
        MainActivity localMainActivity = (MainActivity)localMainViewContract2;
        localMainActivity.showGenericMessageDialog(null, str5, localMainActivity.getString(android.R.string.ok), null, new TaggedDelegate(localMainActivity, 24));
        return;
      }
    case 5: 
      HouseholdCountPresenter localHouseholdCountPresenter = (HouseholdCountPresenter)localBaseFeedbackPresenter;
      ((HouseholdCountView)localHouseholdCountPresenter.getView()).hideProgressDialog();
      ((HouseholdCountView)localHouseholdCountPresenter.getView()).showGenericErrorDialog();
      return;
    case 6: 
      HouseholdStatusPresenter localHouseholdStatusPresenter = (HouseholdStatusPresenter)localBaseFeedbackPresenter;
      ((HouseholdStatusView)localHouseholdStatusPresenter.getView()).hideProgressDialog();
      ((HouseholdStatusView)localHouseholdStatusPresenter.getView()).showGenericErrorDialog();
      return;
    case 7: 
      LoginPresenter localLoginPresenter = (LoginPresenter)localBaseFeedbackPresenter;
      ((LoginView)localLoginPresenter.getView()).hideProgressDialog();
      ((LoginView)localLoginPresenter.getView()).showGenericErrorDialog();
      return;
    case 9: 
      LauncherPresenter localLauncherPresenter = (LauncherPresenter)localBaseFeedbackPresenter;
      ((BaseActivity) localLauncherPresenter.getView()).hideProgressDialog();
      switch (paramStatusErrorResponse.getStatusCode())
      {
      default: 
        return;
      case "WAITINGLIST_USER_EMAIL_NOT_FOUND": 
      case "INVALID_INVITE_GUID": 
        LauncherActivity localLauncherActivity = (LauncherActivity) localLauncherPresenter.getView();
        // Both invite codes show the invalid-invite header and text. Here the OK label is passed
        // as the fourth argument with the third null, whereas the other dialogs in this file pass
        // their button label third.
        localLauncherActivity.showGenericMessageDialog(localLauncherActivity.getString(R.string.invalid_guid_header), localLauncherActivity.getString(R.string.invalid_guid), null, localLauncherActivity.getString(R.string.date_picker_ok_button), null);
        return;
      }
    case 10: 
      // Only SURVEY_ALREADY_COMPLETED gets its own message. It is shown with null button text and
      // an ExitDialogClickListener built from the fragment with code 1. The constant sits on the
      // left of equals, so a null status code just counts as not matching.
      if ("SURVEY_ALREADY_COMPLETED".equals(paramStatusErrorResponse.getStatusCode()))
      {
        SurveyDeliveryPresenter localSurveyDeliveryPresenter = (SurveyDeliveryPresenter)localBaseFeedbackPresenter;
        ((SurveyDeliveryView)localSurveyDeliveryPresenter.getView()).hideProgressDialog();
        SurveyDeliveryFragment localSurveyDeliveryFragment = (SurveyDeliveryFragment) localSurveyDeliveryPresenter.getView();
        localSurveyDeliveryFragment.showGenericMessageDialog(null, localSurveyDeliveryFragment.getString(R.string.error_survey_already_completed), null, null, new ExitDialogClickListener(localSurveyDeliveryFragment, 1));
        return;
      }
      // Other codes reach handleErrorDefault. Its type-10 branch hides progress and shows the
      // generic dialog only when the view is present.
      handleErrorDefault();
      return;
    case 11: 
      DemographicPresenter localDemographicPresenter = (DemographicPresenter)localBaseFeedbackPresenter;
      // Before any message, the profile is fetched again from the repository, cast to DataLoader.
      // It runs on the schedulers from DefaultRxSchedulersApplier, and each emitted value goes to
      // a DemographicResultConsumer with code 10. The subscription is handed to addSubscription.
      // This reload starts for every validation code, whichever dialog follows.
      localDemographicPresenter.addSubscription(((DataLoader)localDemographicPresenter.repository).getProfile().compose(DefaultRxSchedulersApplier.applySchedulers()).doOnNext(new DemographicResultConsumer(localDemographicPresenter, 10)).subscribe());
      ((BaseActivity) localDemographicPresenter.getView()).hideProgressDialog();
      // Each known code maps to one string resource shown through the activity's showErrorDialog,
      // and unknown codes show the generic dialog. For example, a MAIN_SHOPPER_AGE_BELOW_16
      // response shows error_main_shopper_age, and a code not listed here, such as EMAIL_IN_USE,
      // shows the generic dialog.
      switch (paramStatusErrorResponse.getStatusCode())
      {
      default: 
        ((BaseActivity) localDemographicPresenter.getView()).showGenericErrorDialog();
        return;
      case "INVALID_HOME_PHONE_FORMAT": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_generic_home_phone);
        return;
      case "MAIN_SHOPPER_AGE_BELOW_16": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_main_shopper_age);
        return;
      case "INVALID_MOBILE_PHONE_FORMAT": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_generic_mobile_phone);
        return;
      case "EMPTY_FIRST_NAME": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_empty_first_name);
        return;
      case "CHIEF_INCOME_EARNER_MISSING_IN_INDIVIDUALS_LIST": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_chief_income_earner_missing);
        return;
      // Three postcode codes share one message here. The refresh table for type 16 lists only the
      // first two.
      case "INVALID_POSTCODE_FORMAT": 
      case "EMPTY_POSTCODE": 
      case "INVALID_POSTAL_CODE": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_generic_postcode);
        return;
      case "INDIVIDUALS_AMOUNT_EXCEEDED": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_household_member_limit_reached);
        return;
      case "DUPLICATE_APP_USER_PHONE": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_duplicate_mobile_phone);
        return;
      case "CHIEF_INCOME_EARNER_AGE_BELOW_16": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_chief_income_earner_age);
        return;
      case "MAIN_SHOPPER_MISSING_IN_INDIVIDUALS_LIST": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_main_shopper_missing);
        return;
      case "INVALID_EMAIL_FORMAT": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_generic_email);
        return;
      case "DUPLICATE_USER_INDIVIDUAL": 
        ((DemographicActivity) localDemographicPresenter.getView()).showErrorDialog(R.string.error_household_duplicate_member);
        return;
      }
    case 14: 
      VoucherPresenter localVoucherPresenter = (VoucherPresenter)localBaseFeedbackPresenter;
      ((VoucherView)localVoucherPresenter.getView()).hideProgressDialog();
      // The raw status code is logged under the key message in a voucher_reward_redeem_failed
      // event before any mapping. Every validation failure on this presenter is therefore
      // recorded, including codes that end in handleErrorDefault.
      String str6 = paramStatusErrorResponse.getStatusCode();
      HashMap localHashMap1 = new HashMap();
      localHashMap1.put("message", str6);
      Analytics.logEvent("voucher_reward_redeem_failed", localHashMap1);
      switch (paramStatusErrorResponse.getStatusCode())
      {
      default: 
        handleErrorDefault();
        return;
      // The device change dialog shows its own title and text with a VoucherActionListener code 0.
      // VOUCHER_DISABLED and ERROR_NOT_FOUND use code 1 instead.
      case "DEVICE_CHANGED_ERROR": 
        RedeemVoucherFragment localRedeemVoucherFragment1 = (RedeemVoucherFragment) localVoucherPresenter.getView();
        localRedeemVoucherFragment1.showGenericMessageDialog(localRedeemVoucherFragment1.getString(R.string.error_voucher_redemption_device_changed_error_title), localRedeemVoucherFragment1.getString(R.string.error_voucher_redemption_device_changed_error), localRedeemVoucherFragment1.getString(android.R.string.ok), null, new VoucherActionListener(localRedeemVoucherFragment1, 0));
        return;
      case "VOUCHER_DISABLED": 
        // A disabled voucher shows the server's description with the OK label taken from the
        // fragment's AppCompatActivity.
        VoucherView localVoucherView1 = (VoucherView)localVoucherPresenter.getView();
        String str7 = paramStatusErrorResponse.getDescription();
        RedeemVoucherFragment localRedeemVoucherFragment2 = (RedeemVoucherFragment)localVoucherView1;
        localRedeemVoucherFragment2.showGenericMessageDialog(null, str7, localRedeemVoucherFragment2.getAppCompatActivity().getString(android.R.string.ok), null, new VoucherActionListener(localRedeemVoucherFragment2, 1));
        return;
      // Five token-related codes share one reaction: an InvalidTokenEvent posted on the
      // presenter's event bus. This handler shows no dialog for them.
      case "INVALID_NONCE": 
      case "INVALID_TOKEN": 
      case "INVALID_DEVICE": 
      case "INVALID_TIMESTAMP": 
      case "INVALID_PACKAGE": 
        localVoucherPresenter.getEventBus().post(new InvalidTokenEvent());
        return;
      // These three codes show a single resource message through the fragment's showMessageDialog,
      // with no title argument.
      case "PROFILE_NOT_YET_COMPLETED": 
        ((RedeemVoucherFragment) localVoucherPresenter.getView()).showMessageDialog(R.string.error_voucher_redemption_profile_not_completed);
        return;
      case "ERROR_REWARD_NOT_ENOUGH_POINTS_TO_REDEEM": 
        ((RedeemVoucherFragment) localVoucherPresenter.getView()).showMessageDialog(R.string.error_voucher_redemption_not_enough_tokens);
        return;
      case "EMAIL_NOT_CONFIRMED": 
        ((RedeemVoucherFragment) localVoucherPresenter.getView()).showMessageDialog(R.string.error_email_not_confirmed);
        return;
      // A deleted voucher takes its message from the presenter's activity but the OK label from
      // the fragment's AppCompatActivity. It uses listener code 1, like the disabled-voucher case.
      case "ERROR_NOT_FOUND": 
        VoucherView localVoucherView2 = (VoucherView)localVoucherPresenter.getView();
        String str8 = localVoucherPresenter.getActivity().getString(R.string.error_voucher_redemption_voucher_deleted);
        RedeemVoucherFragment localRedeemVoucherFragment3 = (RedeemVoucherFragment)localVoucherView2;
        localRedeemVoucherFragment3.showGenericMessageDialog(null, str8, localRedeemVoucherFragment3.getAppCompatActivity().getString(android.R.string.ok), null, new VoucherActionListener(localRedeemVoucherFragment3, 1));
        return;
      }
    case 15: 
      SettingPresenter localSettingPresenter = (SettingPresenter)localBaseFeedbackPresenter;
      ((AccountView)localSettingPresenter.getView()).hideProgressDialog();
      String str9 = paramStatusErrorResponse.getStatusCode();
      HashMap localHashMap2 = new HashMap();
      localHashMap2.put("message", str9);
      // Every validation failure on this presenter logs the deactivate_account_done_failed event
      // with the status code under message, before the code is mapped. Unknown codes show nothing
      // more.
      Analytics.logEvent("deactivate_account_done_failed", localHashMap2);
      switch (paramStatusErrorResponse.getStatusCode())
      {
      default: 
        return;
      // Each mapped code picks a header resource and a body resource for the fragment's
      // showMessageDialog. The two duplicate codes in the third case share the connect-account
      // text.
      case "NO_EMAIL_FOUND": 
        ((SettingAccountFragment) localSettingPresenter.getView()).showMessageDialog(R.string.error_generic_header_sorry, R.string.error_fb_login_no_email);
        return;
      case "DUPLICATE_FACEBOOK_ID": 
        ((SettingAccountFragment) localSettingPresenter.getView()).showMessageDialog(R.string.error_generic_header_oops, R.string.error_fb_registration);
        return;
      case "USER_ALREADY_REGISTERED": 
      case "DUPLICATE_APP_USER_EMAIL": 
        ((SettingAccountFragment) localSettingPresenter.getView()).showMessageDialog(R.string.error_generic_header_oops, R.string.error_connect_account);
        return;
      case "MORPHEUS_ERROR": 
        // MORPHEUS_ERROR shows its dialog only when the server's description does not contain the
        // localized error_unable_disabled text. When it does contain it, the failure is silent
        // apart from the analytics event. contains is case-sensitive, so the match depends on the
        // exact text of that resource in the current locale.
        if (!paramStatusErrorResponse.getDescription().contains(localSettingPresenter.getActivity().getString(R.string.error_unable_disabled))) {
          ((SettingAccountFragment) localSettingPresenter.getView()).showMessageDialog(R.string.error_generic_header_oops, R.string.error_morpheus);
        }
        return;
      }
    case 16: 
      RefreshDemographicPresenter localRefreshDemographicPresenter = (RefreshDemographicPresenter)localBaseFeedbackPresenter;
      // Uses the same reload as type 11, but the profile comes from dataSource and each value goes
      // to a RefreshResultConsumer with code 4. Messages are shown through
      // RefreshProfileActivity.showErrorMessage instead of a dialog method.
      localRefreshDemographicPresenter.addSubscription(((DataLoader)localRefreshDemographicPresenter.dataSource).getProfile().compose(DefaultRxSchedulersApplier.applySchedulers()).doOnNext(new RefreshResultConsumer(localRefreshDemographicPresenter, 4)).subscribe());
      ((BaseActivity) localRefreshDemographicPresenter.getView()).hideProgressDialog();
      switch (paramStatusErrorResponse.getStatusCode())
      {
      default: 
        ((BaseActivity) localRefreshDemographicPresenter.getView()).showGenericErrorDialog();
        return;
      case "INVALID_HOME_PHONE_FORMAT": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_generic_home_phone);
        return;
      case "MAIN_SHOPPER_AGE_BELOW_16": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_main_shopper_age);
        return;
      case "INVALID_MOBILE_PHONE_FORMAT": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_generic_mobile_phone);
        return;
      case "EMPTY_FIRST_NAME": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_empty_first_name);
        return;
      case "CHIEF_INCOME_EARNER_MISSING_IN_INDIVIDUALS_LIST": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_chief_income_earner_missing);
        return;
      // Only INVALID_POSTCODE_FORMAT and EMPTY_POSTCODE map here. An INVALID_POSTAL_CODE response
      // therefore reaches the default and shows the generic dialog, unlike type 11.
      case "INVALID_POSTCODE_FORMAT": 
      case "EMPTY_POSTCODE": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_generic_postcode);
        return;
      case "INDIVIDUALS_AMOUNT_EXCEEDED": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_household_member_limit_reached);
        return;
      case "DUPLICATE_APP_USER_PHONE": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_duplicate_mobile_phone);
        return;
      case "CHIEF_INCOME_EARNER_AGE_BELOW_16": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_chief_income_earner_age);
        return;
      case "MAIN_SHOPPER_MISSING_IN_INDIVIDUALS_LIST": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_main_shopper_missing);
        return;
      case "INVALID_EMAIL_FORMAT": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_generic_email);
        return;
      case "DUPLICATE_USER_INDIVIDUAL": 
        ((RefreshProfileActivity) localRefreshDemographicPresenter.getView()).showErrorMessage(R.string.error_household_duplicate_member);
        return;
      }
    // Deactivation and reactivation only hide progress on a validation failure and show no
    // message.
    case 18: 
      ((DeactivateAccountView)((DeactivateAccountPresenter)localBaseFeedbackPresenter).getView()).hideProgressDialog();
      return;
    case 19: 
      ((ReactivationView)((ReactivationPresenter)localBaseFeedbackPresenter).getView()).hideProgressDialog();
      return;
    case 20: 
      switch (paramStatusErrorResponse.getStatusCode())
      {
      default: 
        handleErrorDefault();
        return;
      // This branch hides the progress dialog before showing its message. Other codes go
      // through handleErrorDefault, which does hide it.
      case "EMAIL_NOT_FOUND": 
        EmailSelectPresenter localEmailSelectPresenter = (EmailSelectPresenter)localBaseFeedbackPresenter;
        ((EmailSelectView)localEmailSelectPresenter.getView()).hideProgressDialog();
        ((EmailSelectView)localEmailSelectPresenter.getView()).showGenericMessageDialog("", "Invaild email selected", localEmailSelectPresenter.getActivity().getString(R.string.date_picker_ok_button), null, null);
        return;
      }
    // Scanner shows the generic dialog for every validation code.
    case 21: 
      ScannerPresenter localScannerPresenter = (ScannerPresenter)localBaseFeedbackPresenter;
      ((BaseActivity) localScannerPresenter.getView()).hideProgressDialog();
      ((BaseActivity) localScannerPresenter.getView()).showGenericErrorDialog();
      return;
    }
  }
}
