package dialogs;

import app.account.ApiCallMapper;
import app.ralratia.PresenterCallback;
import app.ralratia.RalraTiaPresenter;
import app.ralratia.RalraTiaView;
import app.ralratia.RalraTiaWebApi;

import com.valbelio.kantar.feature.main.setting.account.ralratia.RalraTiaFragment;
import com.valbelio.kantar.feature.main.setting.account.ralratia.model.EmailComm;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;

/**
 * Buttons of the dialog that confirms the address chosen for notifications (type 27). Yes saves
 * the address as the communication e-mail and, once it is saved, leaves the screen unless
 * stayOnScreen is set; no only closes the dialog.
 */
public final class EmailConfirmListener implements DialogActionListener {
    public final RalraTiaFragment fragment;
    public final String email;
    public final int type;
    public final boolean stayOnScreen;

    public EmailConfirmListener(RalraTiaFragment fragment, String email, int type, boolean stayOnScreen) {
        this.fragment = fragment;
        this.email = email;
        this.type = type;
        this.stayOnScreen = stayOnScreen;
    }

    /**
     * A failed call whose token has expired is sent again through ApiCallMapper once the token is
     * refreshed; other failures go to the presenter's error handler.
     */
    @Override
    public void onConfirm() {
        RalraTiaPresenter presenter = (RalraTiaPresenter) fragment.getPresenter();
        RalraTiaWebApi webApi = presenter.webApi;
        EmailComm emailComm = new EmailComm(email);
        presenter.addSubscription(webApi.client.saveEmailComm(webApi.getAccessToken(), webApi.getAPIMSubscriptionKey(), emailComm)
                .onErrorResumeNext(new ApiCallMapper(webApi, new ApiCallMapper(webApi, emailComm, 15), 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .doOnSubscribe(new PresenterCallback(presenter, 3))
                .subscribe(response -> {
                    ((RalraTiaView) presenter.getView()).hideProgressDialog();
                    if (!stayOnScreen) {
                        fragment.getActivity().onBackPressed();
                    }
                }, new PresenterCallback(presenter, 4)));
    }

    @Override
    public void onCancel() {
    }
}
