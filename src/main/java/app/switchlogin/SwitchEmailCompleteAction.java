package app.switchlogin;

import io.reactivex.rxjava3.functions.Action;

import app.analytics.Analytics;

import com.valbelio.kantar.shared.di.service.UserPrefs;

/**
 * Completion action for switching to email login. It repeats mode 0 of SwitchResultConsumer for a
 * source that completes without emitting a value.
 */
public final class SwitchEmailCompleteAction
implements Action {
    public final SwitchLoginPresenter presenter;
    public final String email;

    public SwitchEmailCompleteAction(SwitchLoginPresenter switchLoginPresenter, String email) {
        this.presenter = switchLoginPresenter;
        this.email = email;
    }

    @Override
    public final void run() {
        SwitchLoginPresenter switchLoginPresenter = this.presenter;
        Analytics.trackEvent("switched_to_email_success");
        ((SwitchLoginView)switchLoginPresenter.getView()).hideProgressDialog();
        String email = this.email;
        UserPrefs userPrefs = (UserPrefs)switchLoginPresenter.sessionStore;
        userPrefs.setUserShoppixEmail(email);
        // The connect flag is written after the email itself and before the screen is left.
        userPrefs.prefs.edit().putBoolean("user_email_connect", true).apply();
        switchLoginPresenter.getActivity().onBackPressed();
    }
}
