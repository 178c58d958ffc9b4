/*
 * Presenter holding the services a reactivation screen needs; ReactivationResponseConsumer reads
 * its fields to log out, clear stored user data and restart the app, and reports failures through
 * its error handler.
 */
package app.reactivation2;

import app.account.SwitchLoginService;
import app.actions.ErrorHandler;
import app.setting.ConfigStore;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

public final class ReactivationPresenter extends BaseFeedbackPresenter
{
    /**
     * Typed as ConfigStore, but the consumer casts it to LogoutRepository to start logout, so the
     * injected object must implement both.
     */
    public final ConfigStore accountApi;
    /**
     * Built with this presenter and code 19; the consumer's error branches pass their throwables
     * here.
     */
    public final ErrorHandler errorHandler = new ErrorHandler(this, 19);
    public final UserPrefsContract preferencesService;
    public final SwitchLoginService reactivationRepository;
    public final UserService userService;

    public ReactivationPresenter(UserService userService, ConfigStore configStore, UserPrefsContract userPrefsContract, SwitchLoginService switchLoginService) {
        this.userService = userService;
        this.accountApi = configStore;
        this.preferencesService = userPrefsContract;
        this.reactivationRepository = switchLoginService;
    }

    @Override
    public final void onTakeView(MvpView mvpView) {
        ReactivationView reactivationView = (ReactivationView)mvpView;
    }
}
