/*
 * Drives an email-entry registration screen by turning text changes from the fragment's email
 * field into two mapped streams and combining them with validitySubject into two view states.
 * submitRegistration requests a nonce for the device id and passes it, with the entered email,
 * password and referral code, to consumer objects that receive this presenter. loginWithFacebook
 * asks the Play Integrity API for a token and routes the outcome to listeners. Subscriptions are
 * registered through the base class's addSubscription. bindEmailValidation casts the view, so it
 * must run only while getView() is a FbRegistrationEmailGetFragment.
 */
package com.valbelio.kantar.feature.launcher.registration;

import android.os.Handler;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import app.launcher.callbacks.IntegrityTokenListener;

import app.cache.AddressCache;
import analytics.ResponseMapper;
import analytics.WelcomeApiService;
import binding.RxTextBinding;
import taldanex.TaldanexWebApi;
import profile.DataLoader;
import profile.ProfileApiService;
import util.StringUtils;

import app.launcher.callbacks.LoginFailureListener;
import app.registration.NonceOrTaldanexConsumer;
import app.registration.RegistrationResultConsumer;
import app.registration.RegistrationSchedulerFunction;
import app.registration.CombinedBooleanFunction;
import app.registration2.RegistrationRepository;

public final class FbRegistrationEmailGetPresenter extends BaseFeedbackPresenter {

    public final Handler handler = new Handler();
    public int retryCount = 0;
    public final RegistrationRepository userRepository;
    public final UserPrefsContract serviceFactory;
    public final RxSchedulersApplier schedulers;
    public final AddressCache analytics;
    public final ProfileApiService referralRepository;
    public final TaldanexWebApi configStore;
    public final ServiceTag facebookService;
    public final WelcomeApiService deviceInfo;

    /**
     * Seeded with false because combineLatest waits until every source has emitted once; this lets
     * the combined states emit as soon as both text streams have produced a value.
     */
    public final BehaviorSubject<Boolean> validitySubject = BehaviorSubject.createDefault(false);

    public FbRegistrationEmailGetPresenter(
        RegistrationRepository userRepository,
        ServiceTag facebookService, WelcomeApiService deviceInfo,
        UserPrefsContract serviceFactory,
        RxSchedulersApplier schedulersApplier,
        AddressCache addressStore,
        ProfileApiService referralRepository,
        TaldanexWebApi configStore) {
        this.userRepository = userRepository;
        this.serviceFactory = serviceFactory;
        this.schedulers = schedulersApplier;
        this.analytics = addressStore;
        this.referralRepository = referralRepository;
        this.configStore = configStore;
        this.facebookService = facebookService;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Both onTakeView overloads end in bindEmailValidation, so the bindings are built whichever
     * overload the base presenter calls.
     */
    @Override
    public final void onTakeView(MvpView view) {
        bindEmailValidation();
    }

    @Override
    public final void onTakeView(Object view) {
        bindEmailValidation();
    }

    /**
     * With no view, or a view of another type, the cast or field access throws before any
     * subscription is added.
     */
    public final void bindEmailValidation() {
        // distinctUntilChanged stops repeated mapped values, such as two edits that map to the
        // same result, from reaching the combined streams.
        Observable emailPresentObservable =
                RxTextBinding.textChanges(((FbRegistrationEmailGetFragment) getView()).editTextEmail)
                        .map(new ResponseMapper(6))
                        .distinctUntilChanged();

        // A second, independent textChanges subscription on the same field, mapped by a function
        // that also receives this presenter.
        Observable emailValidObservable =
                RxTextBinding.textChanges(((FbRegistrationEmailGetFragment) getView()).editTextEmail)
                        .map(new RegistrationSchedulerFunction(this, 1))
                        .distinctUntilChanged();

        // The same three inputs feed two combined states, each with its own view consumer
        addSubscription(
                Observable.combineLatest(
                        validitySubject,
                        emailPresentObservable,
                        emailValidObservable,
                        new CombinedBooleanFunction(0)
                )
                        .distinctUntilChanged()
                        .subscribe(new ViewStateConsumer(this, 0)));

        // Combines the same three sources again and differs only in the function and consumer
        // index, so each state is distinct-filtered on its own.
        addSubscription(
                Observable.combineLatest(
                        validitySubject,
                        emailPresentObservable,
                        emailValidObservable,
                        new CombinedBooleanFunction(1)
                )
                        .distinctUntilChanged()
                        .subscribe(new ViewStateConsumer(this, 1)));
    }

    /**
     * When the nonce request is subscribed, doOnSubscribe runs consumer 7 before any result
     * arrives. A nonce then goes to NonceOrTaldanexConsumer with email, password and referralCode,
     * and any error goes to RegistrationResultConsumer 1.
     */
    public final void submitRegistration(String email, String password, String referralCode) {
        getApplicationContext();

        // The request is keyed by the device id and scheduled through the static
        // DefaultRxSchedulersApplier, not the injected schedulers field.
        addSubscription(
            ((DataLoader) referralRepository).requestNonce(StringUtils.getDeviceId(getApplicationContext()))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .doOnSubscribe(new RegistrationResultConsumer(this, 7))
                .subscribe(
                        new NonceOrTaldanexConsumer(
                                this,
                                email,
                                password,
                                referralCode,
                                0),
                    new RegistrationResultConsumer(this, 1)));
    }

    public final void loginWithFacebook(String email, String password, String referralCode, String fbAccessToken) {
        // With a null token, a null manager or a null task, the method returns without registering
        // any callback, so nothing on screen changes.
        if (fbAccessToken != null) {
            IntegrityManager clientApi = IntegrityManagerFactory.create(getApplicationContext());

            if (clientApi != null) {
                // The access token is used as the integrity request's nonce.
                Task task = clientApi.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(fbAccessToken).build());

                if (task != null) {
                    // On success, email, password and referralCode go to IntegrityTokenListener;
                    // the failure listener also receives fbAccessToken.
                    task.addOnSuccessListener(new IntegrityTokenListener(this, email, password, referralCode, 2))
                            .addOnFailureListener(
                                    new LoginFailureListener(this, email, password, referralCode, fbAccessToken, 1));
                }
            }
        }
    }
}
