/*
 * Runs the integrity-checked login step for the social registration screen. fetchProfile requests
 * a nonce for this device through the repository on the shared schedulers. LoginResultConsumer id
 * 0 runs on subscribe, id 2 receives errors, and LoginNonceConsumer receives the nonce together
 * with the three strings. loginWithFacebookToken takes a nonce string as its token and asks the
 * Play Integrity API for a token bound to it, handing the outcome to IntegrityTokenListener or
 * LoginFailureListener. Rx subscriptions are registered with the base presenter through
 * addSubscription.
 */
package app.registration;

import android.os.Handler;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.google.android.gms.tasks.Task;

import app.launcher.callbacks.LoginFailureListener;
import app.registration2.RegistrationRepository;
import app.cache.AddressCache;
import taldanex.TaldanexWebApi;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import app.launcher.callbacks.IntegrityTokenListener;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import profile.DataLoader;
import util.StringUtils;

public final class FbRegistrationPresenter extends BaseFeedbackPresenter
{
    public final RegistrationRepository navigator;
    public final UserPrefsContract dataService;
    public final DataLoader repository;
    public final RxSchedulersApplier schedulers;
    public final AddressCache interactor;
    public final TaldanexWebApi preferences;
    public int pendingCount = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter.
     */
    public final Handler handler = new Handler();

    public FbRegistrationPresenter(RegistrationRepository navigator, UserPrefsContract dataService,
                          RxSchedulersApplier schedulers, AddressCache interactor,
                            DataLoader repository, TaldanexWebApi preferences)
    {
        BehaviorSubject.createDefault(Boolean.FALSE);
        this.navigator = navigator;
        this.dataService = dataService;
        this.schedulers = schedulers;
        this.interactor = interactor;
        this.repository = repository;
        this.preferences = preferences;
    }

    /**
     * Asks the repository for a nonce for the integrity check.
     * The three strings pass through to the success consumer. The subscription goes through
     * addSubscription, so the base presenter owns its disposal.
     */
    public final void fetchProfile(String email, String confirmEmail, String deviceId)
    {
        getApplicationContext();
        // The nonce request is keyed on the device id that StringUtils.getDeviceId reads from the
        // application context, not on any of the method's arguments.
        addSubscription(
                repository.requestNonce(StringUtils.getDeviceId(getApplicationContext())).
                        compose(DefaultRxSchedulersApplier.applySchedulers())
                        .doOnSubscribe(new LoginResultConsumer(this, 0))
                        .subscribe(
                                new LoginNonceConsumer(this, email, confirmEmail, deviceId, 0),
                                new LoginResultConsumer(this, 2))
        );
    }

    /**
     * Success goes to IntegrityTokenListener id 3 and failure goes to LoginFailureListener id 2,
     * which also receives the token. A null token does nothing. The request is also skipped if the
     * factory or requestIntegrityToken returns null.
     */
    public final void loginWithFacebookToken(String email, String confirmEmail, String deviceId, String token)
    {
        if(token != null) {
            IntegrityManager client = IntegrityManagerFactory.create(getApplicationContext());
            if(client != null) {
                Task authResult = client.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(token).build());
                if(authResult != null) {
                    // The listeners are attached to the Play Task, so they run when the token
                    // request completes, after this method has already returned.
                    authResult
                            .addOnSuccessListener(new IntegrityTokenListener(this, email, confirmEmail, deviceId, 3))
                            .addOnFailureListener(new LoginFailureListener(this,
                                    email, confirmEmail, deviceId, token, 2));
                }
            }
        }
    }

}
