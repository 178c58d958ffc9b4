/*
 * After the cap limit check, hides the progress dialog and picks the next step from mAllowUser and
 * type. An allowed email sign-up posts EmailRequiredEvent, and an allowed Facebook sign-up submits
 * the fragment's pending email with value. A refused user, or any other type, gets a
 * ValidationErrorEvent carrying the pending email, value and type.
 */
package app.bridge;

import android.util.Log;

import com.valbelio.kantar.feature.taldanex.model.TaldanexResponse;
import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;

import app.model.EmailRequiredEvent;

import waitlist.ValidationErrorEvent;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles the cap limit result for WelcomePresenter.checkTaldanex. type selects the sign-up path,
 * and value is passed on with it.
 */
public final class TaldanexResponseConsumer
        implements Consumer {
    public final WelcomePresenter presenter;
    public final String type;
    public final String value;

    public TaldanexResponseConsumer(WelcomePresenter presenter, String type, String value) {
        this.presenter = presenter;
        this.type = type;
        this.value = value;
    }

    @Override
    public final void accept(Object object) {
        TaldanexResponse taldanexResponse = (TaldanexResponse) object;
        WelcomePresenter presenter = this.presenter;
        ((WelcomeView) presenter.getView()).hideProgressDialog();
        Log.e("result is ", "<><>" + taldanexResponse.mAllowUser);
        // mAllowUser must not be null, because unboxing null throws NullPointerException.
        boolean allowUser = taldanexResponse.mAllowUser.booleanValue();
        WelcomeFragment view = (WelcomeFragment) presenter.getView();
        String type = this.type;
        view.getClass();
        String value = this.value;
        // type is matched ignoring case, so "EMAIL" takes the email path. type is only read when
        // allowUser is true, so a null type with a refused user still reaches
        // ValidationErrorEvent.
        if (allowUser && type.equalsIgnoreCase("email")) {
            ((WelcomePresenter) view.getPresenter()).getEventBus().post(new EmailRequiredEvent());
        } else if (allowUser && type.equalsIgnoreCase("fb")) {
            view.submitCredentials(view.pendingEmail, value, false);
        } else {
            ((WelcomePresenter) view.getPresenter()).getEventBus().post(new ValidationErrorEvent(view.pendingEmail, value, type));
        }
    }
}
