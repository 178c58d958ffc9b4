package receiptdetail;

import app.error.ErrorHandler;
import app.common.util.ViewUtils;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import profile.ProfileWebApi;

import events.NetworkErrorEvent;

import java.io.IOException;

/**
 * Presenter of the receipt detail screen. The screen requests its receipt through repository;
 * model supplies the metadata (e.g. the Amazon product-line bonus) and errorHandler turns
 * failures into view states.
 */
public final class ReceiptDetailPresenter extends BaseFeedbackPresenter<ReceiptDetailView> {
    public final ProfileWebApi repository;
    public final UserService model;
    public final UserPrefsContract preferences;

    public final ErrorHandler errorHandler = new ErrorHandler() {
        @Override
        public void onHttpError(RetrofitException exception) {
            getView().hideProgressDialog();
            // HTTP 410 asks for an app upgrade; every other status takes the logout path.
            if (410 == exception.getResponse().code()) {
                getView().showAppUpgradeRequiredDialog();
            } else {
                handleErrorDefault();
            }
        }

        @Override
        public void onNetworkError(IOException exception) {
            getView().hideProgressDialog();
            getEventBus().post(new NetworkErrorEvent());
        }

        @Override
        public void onAuthenticationError(StatusErrorResponse response) {
            ViewUtils.restartApp(getActivity());
        }

        /**
         * Any other error is a lost session: the user is marked logged out and the stored user
         * state cleared before the logged-out error shows.
         */
        @Override
        public void handleErrorDefault() {
            getView().hideProgressDialog();
            ((UserPrefs) preferences).setUserLoggedIn(false);
            model.clear();
            getView().showLoggedOutError();
        }
    };

    public ReceiptDetailPresenter(ProfileWebApi repository, UserService model, UserPrefsContract preferences) {
        this.repository = repository;
        this.model = model;
        this.preferences = preferences;
    }
}
