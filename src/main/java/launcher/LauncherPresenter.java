/*
 * Drives the launcher screen: it decides the first screen from the launching intent, resolves
 * waitlist deep links through a web call, and turns events from child screens into fragment swaps.
 * handleIntent either opens the main activity when an access token exists, resets the back stack
 * to a splash screen for a MAIN launch, or shows welcome and parses a waiting-list link. That
 * link's guid and mode are stored on the presenter, where the LauncherCallback consumers read them
 * once the email lookup returns. onEventReceived maps each event type to one fragment placed in
 * the launcher root frame layout, most of them pushed onto the back stack.
 */
package launcher;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.account.ApiCallMapper;
import app.actions.ErrorHandler;
import bundle.BundleBuilder;
import document.DocumentType;
import app.login.state.LoggedInEvent;
import app.login.state.LoginState;
import app.login.state.ResetPasswordEvent;
import app.metadata.api.MetadataApiService;
import app.metadata.api.MetadataRepository;
import profile.ProfileApiService;
import registration.OpenRewardsEvent;
import registration.RegistrationDoneEvent;
import registration.TermsClickedEvent;
import app.event.SessionEvent;
import app.splash.SplashFragment;
import waitlist.CancelEvent;
import waitlist.ValidationErrorEvent;
import webapi.ApplicationWebApi;
import app.model.AccountInfo;
import app.model.AuthTokens;
import app.model.EmailRequiredEvent;
import app.model.FacebookEmailEvent;
import app.model.GoToLoginEvent;

import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginResponse;
import com.valbelio.kantar.feature.launcher.reactivation.ReactivationFragment;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetFragment;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationFragment;
import com.valbelio.kantar.feature.launcher.registration.RegistrationFragment;
import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordFragment;
import com.valbelio.kantar.feature.main.setting.legal.LegalViewerFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistFragment;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.core.Observable;

public final class LauncherPresenter extends BaseFeedbackPresenter {
    public final ApplicationWebApi applicationWebApi;
    public final MetadataApiService metadataApi;
    public final ProfileApiService profileApi;
    public final UserPrefsContract userPrefs;
    public final UserService userService;
    /**
     * Static, so its value is shared by all instances; it is written only on LoggedInEvent and
     * RegistrationDoneEvent.
     */
    public static String userId;
    public String guid;
    /**
     * Read by LauncherCallback kind 3 to choose between registration and the waitlist welcome
     * screen.
     */
    public String mode;
    public final ErrorHandler errorHandler = new ErrorHandler(this, 9);

    public LauncherPresenter(MetadataApiService metadataApi, ProfileApiService profileApi, UserService userService, UserPrefsContract userPrefs, ApplicationWebApi applicationWebApi) {
        this.metadataApi = metadataApi;
        this.profileApi = profileApi;
        this.userService = userService;
        this.userPrefs = userPrefs;
        this.applicationWebApi = applicationWebApi;
    }

    public final void handleIntent(Intent intent) {
        if ("android.intent.action.MAIN".equals(intent.getAction())) {
            // A stored access token skips the launcher screens entirely.
            if (!TextUtils.isEmpty(this.userService.getAccessToken())) {
                ((LauncherActivity) ((LauncherView) getView())).openMainActivity();
                return;
            }
            LauncherActivity launcherActivity = (LauncherActivity) ((LauncherView) getView());
            // Pops once per entry counted when the loop starts each pass, so the splash screen
            // replaces whatever was shown rather than stacking on top of it.
            for (int i = 0; i < launcherActivity.getFragmentManager().getBackStackEntryCount(); i++) {
                launcherActivity.getFragmentManager().popBackStack();
            }
            FragmentTransaction beginTransaction = launcherActivity.getFragmentManager().beginTransaction();
            int i2 = SplashFragment.DEFAULT_VALUE;
            Bundle bundle = new Bundle();
            SplashFragment splashFragment = new SplashFragment(0);
            splashFragment.setArguments(bundle);
            beginTransaction.replace(R.id.launcher_frame_layout_root, splashFragment).commit();
            return;
        }
        ((LauncherActivity) ((LauncherView) getView())).showWelcomeFragment();
        Uri data = intent.getData();
        if (data != null) {
            String uri = data.toString();
            // Only links whose path contains the waiting-list registration segment trigger a
            // lookup; anything else stays on welcome.
            if (uri == null || !uri.contains("/waiting-list-registration/")) {
                return;
            }
            // Takes text after the last "/", for example
            // ".../waiting-list-registration/abc?mode=1" gives "abc?mode=1", split into guid "abc"
            // and mode "mode=1"; "…/abc" gives guid "abc" and mode "mode=0".
            String substring = uri.substring(uri.lastIndexOf("/") + 1);
            if (substring != null) {
                if (substring.contains("?mode=")) {
                    // The "?" is escaped because split takes a regular expression; with several
                    // "?" only the second piece becomes the mode.
                    String[] split = substring.split("\\?");
                    this.guid = split[0];
                    this.mode = split[1];
                } else {
                    this.guid = substring;
                    this.mode = "mode=0";
                }
                String str = this.guid;
                ApplicationWebApi applicationWebApi = this.applicationWebApi;
                String apimSubscriptionKey = applicationWebApi.getAPIMSubscriptionKey();
                String accessKey = applicationWebApi.context.getString(R.string.x_access_key);
                // The lookup sends the guid with the APIM subscription key and the access key
                // string resource.
                Observable guidEmail = applicationWebApi.deepLinkApi.getGUIDEmail(apimSubscriptionKey, accessKey, str);
                ApiCallMapper apiCallMapper = new ApiCallMapper(applicationWebApi, str, 3);
                // On error the stream resumes through ApiCallMapper; subscribing shows the
                // progress dialog (kind 2), success routes by email and mode (kind 3), and failure
                // goes to the error handler (kind 4).
                addSubscription(guidEmail.onErrorResumeNext(new ApiCallMapper(applicationWebApi, apiCallMapper, 2)).compose(DefaultRxSchedulersApplier.applySchedulers()).doOnSubscribe(new LauncherCallback(this, 2)).subscribe(new LauncherCallback(this, 3), new LauncherCallback(this, 4)));
            }
        }
    }

    @Override
    public final void onEventReceived(Object obj) {
        // The first matching instanceof branch handles the event; objects of any other type are
        // ignored.
        if (obj instanceof SessionEvent) {
            // On a session event, metadata is fetched, flatMapped through DispatchingFunction, and
            // the resulting Profile is routed by LauncherCallback kind 0, with errors going to
            // kind 1.
            addSubscription(((MetadataRepository) this.metadataApi).fetchMetadata().compose(DefaultRxSchedulersApplier.applySchedulers()).flatMap(new DispatchingFunction(this, 4)).subscribe(new LauncherCallback(this, 0), new LauncherCallback(this, 1)));
        } else if (obj instanceof GoToLoginEvent) {
            ((LauncherActivity) ((LauncherView) getView())).showLoginFragment();
        } else if (obj instanceof EmailRequiredEvent) {
            ((LauncherActivity) ((LauncherView) getView())).getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.launcher_frame_layout_root, RegistrationFragment.newInstance(null, null, null, false)).commit();
        } else if (obj instanceof LoggedInEvent) {
            // The user id is captured into the static field before leaving for the main screen.
            userId = this.userService.getUserId();
            ((LauncherActivity) ((LauncherView) getView())).openMainActivity();
        } else if (obj instanceof RegistrationDoneEvent) {
            userId = this.userService.getUserId();
            ((LauncherActivity) ((LauncherView) getView())).openMainActivity();
        } else if (obj instanceof ResetPasswordEvent) {
            // Reset password, terms, privacy, Facebook registration, reactivation, waitlist and
            // registration screens are all pushed with addToBackStack, so back returns to the
            // previous launcher screen.
            FragmentTransaction beginTransaction = ((LauncherActivity) ((LauncherView) getView())).getFragmentManager().beginTransaction().addToBackStack(null);
            int i = ResetPasswordFragment.DEFAULT_MODE;
            Bundle bundle = new Bundle();
            ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment(0);
            resetPasswordFragment.setArguments(bundle);
            beginTransaction.replace(R.id.launcher_frame_layout_root, resetPasswordFragment).commit();
        } else if (obj instanceof TermsClickedEvent) {
            ((LauncherActivity) ((LauncherView) getView())).getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.launcher_frame_layout_root, LegalViewerFragment.newInstance(DocumentType.TERMS, null, false)).commit();
        } else if (obj instanceof OpenRewardsEvent) {
            ((LauncherActivity) ((LauncherView) getView())).getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.launcher_frame_layout_root, LegalViewerFragment.newInstance(DocumentType.PRIVACY, null, false)).commit();
        } else if (obj instanceof AuthTokens) {
            AuthTokens authTokens = (AuthTokens) obj;
            LauncherView launcherView = (LauncherView) getView();
            String str = authTokens.accessToken;
            boolean z = authTokens.rememberMe;
            FragmentTransaction beginTransaction2 = ((LauncherActivity) launcherView).getFragmentManager().beginTransaction().addToBackStack(null);
            int i2 = FbRegistrationFragment.defaultValue;
            // The bundle takes the token's accessToken as the email, refreshToken as the Facebook
            // id, rememberMe as the waitlist flag and userId as the referral code.
            Bundle c = BundleBuilder.ofString("com.shoppix.email", str);
            c.putString("com.shoppix.facebookid", authTokens.refreshToken);
            c.putBoolean("com.shoppix.isWaitList", z);
            c.putString("com.shoppix.referralCode", authTokens.userId);
            FbRegistrationFragment fbRegistrationFragment = new FbRegistrationFragment(0);
            fbRegistrationFragment.setArguments(c);
            beginTransaction2.replace(R.id.launcher_frame_layout_root, fbRegistrationFragment).commit();
        } else if (obj instanceof FacebookEmailEvent) {
            FacebookEmailEvent facebookEmailEvent = (FacebookEmailEvent) obj;
            LauncherView launcherView2 = (LauncherView) getView();
            String str2 = facebookEmailEvent.accessToken;
            FragmentTransaction beginTransaction3 = ((LauncherActivity) launcherView2).getFragmentManager().beginTransaction().addToBackStack(null);
            int i3 = FbRegistrationEmailGetFragment.defaultValue;
            // The fragment receives the Facebook access token and whether this sign-up is for the
            // waitlist.
            Bundle c2 = BundleBuilder.ofString("com.shoppix.accessToken", str2);
            c2.putBoolean("com.shoppix.isWaitList", facebookEmailEvent.waitList);
            FbRegistrationEmailGetFragment fbRegistrationEmailGetFragment = new FbRegistrationEmailGetFragment(0);
            fbRegistrationEmailGetFragment.setArguments(c2);
            beginTransaction3.replace(R.id.launcher_frame_layout_root, fbRegistrationEmailGetFragment).commit();
        } else if (obj instanceof LoginState) {
            LoginState loginState = (LoginState) obj;
            FragmentTransaction beginTransaction4 = ((LauncherActivity) ((LauncherView) getView())).getFragmentManager().beginTransaction().addToBackStack(null);
            LoginResponse loginResponse = loginState.response;
            String str3 = loginResponse.accessToken;
            String str4 = loginResponse.refreshToken;
            int i4 = ReactivationFragment.EMAIL_TYPE;
            Bundle bundle2 = new Bundle();
            bundle2.putString("com.shoppix.accessToken", str3);
            bundle2.putString("com.shoppix.refreshToken", str4);
            // The login status integer is passed as the reactivation type.
            bundle2.putInt("com.shoppix.type", loginState.status);
            ReactivationFragment reactivationFragment = new ReactivationFragment(0);
            reactivationFragment.setArguments(bundle2);
            beginTransaction4.replace(R.id.launcher_frame_layout_root, reactivationFragment).commit();
        } else if (obj instanceof ValidationErrorEvent) {
            ValidationErrorEvent validationErrorEvent = (ValidationErrorEvent) obj;
            LauncherView launcherView3 = (LauncherView) getView();
            String str5 = validationErrorEvent.accessToken;
            FragmentTransaction beginTransaction5 = ((LauncherActivity) launcherView3).getFragmentManager().beginTransaction().addToBackStack(null);
            int i5 = WaitlistFragment.DEFAULT_REQUEST_CODE;
            Bundle bundle3 = new Bundle();
            // The waitlist screen gets the email, mode and access token carried by the validation
            // error event.
            bundle3.putString("com.shoppix.email", validationErrorEvent.email);
            bundle3.putString("com.shoppix.mode", validationErrorEvent.mode);
            bundle3.putString("com.shoppix.accessToken", str5);
            WaitlistFragment waitlistFragment = new WaitlistFragment(0);
            waitlistFragment.setArguments(bundle3);
            beginTransaction5.replace(R.id.launcher_frame_layout_root, waitlistFragment).commit();
        } else if (obj instanceof CancelEvent) {
            ((LauncherActivity) ((LauncherView) getView())).showWelcomeFragment();
        } else if (obj instanceof AccountInfo) {
            AccountInfo accountInfo = (AccountInfo) obj;
            ((LauncherActivity) ((LauncherView) getView())).getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.launcher_frame_layout_root, RegistrationFragment.newInstance(accountInfo.firstName, accountInfo.lastName, accountInfo.email, true)).commit();
        }
    }
}
