/*
 * Sends debounced view clicks to one of four LoginFragment handlers. The handler is picked by the
 * integer kind fixed at construction, so one listener class can serve several buttons.
 */
package app.launcher.callbacks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.launcher.login.LoginFragment;

public final class LoginClickListener extends DebouncingOnClickListener {
    public final int clickKind;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment, int clickKind) {
        this.clickKind = clickKind;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View it) {
        // Kinds 0, 1 and 2 go to login, Facebook and signup. Any other value, negative ones
        // included, falls to the reset-password handler.
        switch (clickKind) {
            case 0: fragment.onButtonLoginClick();
                ;
                break;
            case 1: fragment.onButtonFbClick();
                ;
                break;
            case 2: fragment.onButtonSignupClick();
                ;
                break;
            default: fragment.onButtonResetPasswordClick();
                ;
                break;
        }
    }
}
