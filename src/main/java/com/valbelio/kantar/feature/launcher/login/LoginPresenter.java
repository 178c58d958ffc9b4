/*
 * Drives the login screen. When a view is attached, it turns the fragment's email and password
 * fields into Rx streams and combines them with the login-state subject. The results go to
 * LoginViewStateConsumer, which toggles the login button and the email error. It also prefills the
 * email from preferences. A login calls requestNonce with the device id and hands the credentials
 * to the nonce consumer. requestVerificationCode sends a token as the nonce of a Play Integrity
 * request, and its listeners receive the same credentials.
 */
package com.valbelio.kantar.feature.launcher.login;

import android.os.Handler;

import app.login.LoginRemoteSource;
import app.launcher.callbacks.LoginFailureListener;
import app.launcher.callbacks.LoginView;
import app.launcher.callbacks.ProfileConsumer;
import app.registration.NonceOrTaldanexConsumer;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import analytics.ResponseMapper;
import app.launcher.callbacks.IntegrityTokenListener;
import app.registration.CombinedBooleanFunction;

import profile.DataLoader;
import profile.ProfileApiService;

import util.StringUtils;

import binding.RxTextBinding;

/**
 * Presenter for the login screen.
 */
public final class LoginPresenter extends BaseFeedbackPresenter {

    /**
     * This is filled in bindInputs from the user_email preference.
     */
    public String userEmail;
    public boolean loginInProgress = false;
    /**
     * It starts at false so that it already holds a value when combineLatest subscribes.
     * LoginFragment pushes true on a login click, and LoginErrorHandler pushes false on
     * authentication errors.
     */
    public final BehaviorSubject<Boolean> loginStateSubject = BehaviorSubject.createDefault(false);
    public int attemptCount = 0;
    public final Handler handler = new Handler();

    /**
     * It is built with this presenter so that it can reach the attached view and the login-state
     * subject.
     */
    public final LoginErrorHandler errorHandler = new LoginErrorHandler(this);
    public final LoginRemoteSource authService;
    public final ProfileApiService accountRepository;
    public final ServiceTag sessionStore;
    public final UserPrefsContract settingsStore;

    public LoginPresenter(final LoginRemoteSource authService,
                   final ProfileApiService accountRepository,
                   final ServiceTag sessionStore,
                   final UserPrefsContract settingsStore) {
        this.authService = authService;
        this.accountRepository = accountRepository;
        this.sessionStore = sessionStore;
        this.settingsStore = settingsStore;
    }

   /**
    * The view must be a LoginFragment, because bindInputs casts getView() to reach its fields.
    */
   @Override
   public final void onTakeView(MvpView view) {
        LoginView loginView = (LoginView) view;

        bindInputs();
   }

    public final void bindInputs() {
        // distinctUntilChanged drops repeated mapped values, so the combinations below only
        // recompute on real changes.
        Observable emailChanges = RxTextBinding.textChanges(((LoginFragment) getView()).mEditTextEmail)
                .map(new ResponseMapper(8))
                .distinctUntilChanged();


        Observable passwordChanges = RxTextBinding.textChanges(((LoginFragment) getView()).mEditTextPassword)
                .map(new ResponseMapper(8))
                .distinctUntilChanged();

        // The email field feeds a second stream through a different mapping, so the email gives
        // two inputs to each combination.
        Observable emailLengthChanges = RxTextBinding.textChanges(((LoginFragment) getView()).mEditTextEmail)
                .map(new DispatchingFunction(this, 6))
                .distinctUntilChanged();

        // The invalid-email flag combines three sources and the button flag combines four. Each
        // emits only when its combined result changes.
        Observable<Boolean> invalidEmail = Observable.combineLatest(loginStateSubject, emailChanges, emailLengthChanges, new CombinedBooleanFunction(6))
                .distinctUntilChanged();

        Observable<Boolean> loginButtonEnabled = Observable.combineLatest(loginStateSubject, emailChanges, emailLengthChanges, passwordChanges, new CombinedBooleanFunction(27))
                .distinctUntilChanged();

        // Index 1 styles the email error and index 0 sets the login button. Both subscriptions are
        // handed to addSubscription.
        addSubscription(invalidEmail.subscribe(new LoginViewStateConsumer(this, 1)));
        addSubscription(loginButtonEnabled.subscribe(new LoginViewStateConsumer(this, 0)));

        // The cast assumes that settingsStore is a UserPrefs.
        UserPrefs userPrefs = (UserPrefs) settingsStore;
        userEmail = userPrefs.prefs.getString("user_email", null);
        LoginView view = (LoginView) getView();
        //Facebook
        if (userPrefs.prefs.getBoolean("login_with_facebook", false)) {
            ((LoginFragment) view).mEditTextEmail.setText("");
        } else {
            ((LoginFragment) view).mEditTextEmail.setText(userPrefs.getUserShoppixEmail());
        }
        // temp_email mirrors the prefilled text: empty after a Facebook login, otherwise the
        // stored Shoppix email.
        if (!userPrefs.prefs.getBoolean("login_with_facebook", false)) {
            userPrefs.prefs.edit().putString("temp_email", userPrefs.getUserShoppixEmail()).apply();
        } else {
            userPrefs.prefs.edit().putString("temp_email", "").apply();
        }
    }

    /**
     * Loads the profile first; NonceOrTaldanexConsumer then continues with the credentials, and
     * failures go to ProfileConsumer.
     */
    public final void login(final String email, final String password, String accessToken) {
        getApplicationContext();
        // The device id keys the nonce request. doOnSubscribe runs a ProfileConsumer as soon as
        // the request is subscribed, before any result arrives.
        addSubscription(((DataLoader) accountRepository).requestNonce(StringUtils.getDeviceId(getApplicationContext()))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .doOnSubscribe(new ProfileConsumer(this, 2))
                .subscribe(new NonceOrTaldanexConsumer(this, email, password, accessToken, 2),
                        new ProfileConsumer(this, 3)));
    }

    /**
     * Nothing happens when the token is null, or when either the manager or the task comes back
     * null. Otherwise the token becomes the nonce of the integrity request.
     */
    public final void requestVerificationCode(String email, String password, String fbAccessToken, String token) {
        if (token != null) {
            IntegrityManager client = IntegrityManagerFactory.create(getApplicationContext());
            if (client != null) {
                Task task = client.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(token).build());
                if (task != null) {
                    // Both listeners carry the credentials; the failure listener also gets the
                    // original token.
                    task
                            .addOnSuccessListener(new IntegrityTokenListener(this, email, password, fbAccessToken, 1))
                            .addOnFailureListener(new LoginFailureListener(this, email, password, fbAccessToken, token, 0));
                }
            }
        }
    }

}
