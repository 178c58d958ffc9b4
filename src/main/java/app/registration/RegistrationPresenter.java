/*
 * Runs the integrity-check step of registration. checkTaldaNex fetches a nonce for this device
 * through the repository. PresenterCallback id 0 shows progress on subscribe, PresenterCallback id
 * 2 handles errors, and ResponseConsumer id 0 receives the payload. ResponseConsumer passes a
 * non-null nonce to sendNonce, which requests a Play Integrity token bound to that nonce and gives
 * either outcome to a RegistrationTokenListener. The same RegistrationRequest travels through
 * every step, so the listeners can act on the form data once the token arrives.
 */
package app.registration;

import android.os.Handler;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

import app.registration2.RegistrationRepository;
import app.cache.AddressCache;
import taldanex.TaldanexWebApi;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import request.RegistrationRequest;
import profile.DataLoader;
import util.StringUtils;

public final class RegistrationPresenter extends BaseFeedbackPresenter
{
    public final RegistrationRepository navigator;
    public final UserPrefsContract dataService;
    public final ServiceTag accountService;
    public final RxSchedulersApplier schedulers;
    public final AddressCache interactor;
    public final DataLoader repository;
    public final TaldanexWebApi preferences;
    public int pendingCount = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter.
     */
    public final Handler handler = new Handler();

    public RegistrationPresenter(RegistrationRepository navigator, ServiceTag accountService,
                          UserPrefsContract dataService, RxSchedulersApplier schedulers,
                          AddressCache interactor, DataLoader repository, TaldanexWebApi preferences)
    {
        this.navigator = navigator;
        this.accountService = accountService;
        this.dataService = dataService;
        this.schedulers = schedulers;
        this.interactor = interactor;
        this.repository = repository;
        this.preferences = preferences;
    }

    /**
     * Asks the repository for a nonce. Subscribing shows progress through callback id 0. The result goes to ResponseConsumer id 0, which reads it as a NonceResponsePayload, and
     * errors go to callback id 2.
     */
    public final void checkTaldaNex(final RegistrationRequest request)
    {
        getApplicationContext();
        // The nonce is keyed on the device id read from the application context. The request
        // itself is not sent here; it only rides along to ResponseConsumer.
        addSubscription(
                repository.requestNonce(StringUtils.getDeviceId(getApplicationContext())).
                        compose(DefaultRxSchedulersApplier.applySchedulers())
                        .doOnSubscribe(new PresenterCallback(
                                RegistrationPresenter.this,0)
                        )
                        .subscribe(new ResponseConsumer(RegistrationPresenter.this,request,0),
                                new PresenterCallback(
                                        RegistrationPresenter.this,2)
                        )
        );
    }

    /**
     * Success and failure each get a new RegistrationTokenListener built from the same request and
     * nonce, so one listener type handles both outcomes.
     */
    public final void sendNonce (RegistrationRequest request, String nonce)
    {
        // A null nonce ends the flow here. The else branch hides the progress dialog that
        // PresenterCallback id 0 showed when checkTaldaNex subscribed.
        if(nonce != null)
        {
            IntegrityManagerFactory.create(
                    getApplicationContext()).requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build())
                    .addOnSuccessListener(new RegistrationTokenListener(
                            RegistrationPresenter.this, request, nonce))
                    .addOnFailureListener(new RegistrationTokenListener(
                            RegistrationPresenter.this,request,nonce));
        }
        else
        {
            ((RegistrationView) getView()).hideProgressDialog();
        }
    }
}
