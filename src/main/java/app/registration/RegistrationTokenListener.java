package app.registration;

import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import profile.DataLoader;
import request.RegistrationRequest;

/**
 * Both outcomes of the device integrity check of an e-mail registration. On success the form
 * values are registered with the token as jwsToken, then the new member's profile is loaded;
 * PresenterCallback handles the profile (its default id) and errors (id 1). On failure the check
 * is tried again after 50 s, up to three times (pendingCount), then the generic error shows.
 */
public final class RegistrationTokenListener implements OnSuccessListener<IntegrityTokenResponse>, OnFailureListener {
    public final RegistrationPresenter presenter;
    public final RegistrationRequest request;
    public final String nonce;

    public RegistrationTokenListener(RegistrationPresenter presenter, RegistrationRequest request, String nonce) {
        this.presenter = presenter;
        this.request = request;
        this.nonce = nonce;
    }

    @Override
    public void onSuccess(IntegrityTokenResponse response) {
        RegistrationPresenter presenter = this.presenter;
        DataLoader repository = presenter.repository;
        presenter.addSubscription(presenter.navigator.register(request.email, request.password, request.postcode,
                        request.referralCode, null, response.token())
                .flatMap(o -> repository.getProfile())
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new PresenterCallback(presenter, 4), new PresenterCallback(presenter, 1)));
    }

    @Override
    public void onFailure(Exception e) {
        RegistrationPresenter presenter = this.presenter;
        if (presenter.pendingCount < 3) {
            presenter.pendingCount++;
            presenter.handler.postDelayed(() -> presenter.sendNonce(request, nonce), 50000L);
        } else {
            ((RegistrationView) presenter.getView()).hideProgressDialog();
            ((RegistrationView) presenter.getView()).showGenericErrorDialog();
        }
    }
}
