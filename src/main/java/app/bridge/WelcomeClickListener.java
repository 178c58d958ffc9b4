/*
 * Routes debounced clicks on the welcome screen to WelcomeFragment by action: 0 calls the Facebook
 * button handler, 1 the login handler, and any other value the sign-up handler.
 */
package app.bridge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;

public final class WelcomeClickListener
extends DebouncingOnClickListener {
    public final int action;
    public final WelcomeFragment fragment;

    /**
     * action is fixed for each listener; the debouncing itself comes from
     * DebouncingOnClickListener.
     */
    public WelcomeClickListener(WelcomeFragment welcomeFragment, int action) {
        super();
        this.action = action;
        this.fragment = welcomeFragment;
    }

    @Override
    public final void doClick(View view) {
        switch (this.action) {
            default: {
                this.fragment.onButtonSignupClick();
                return;
            }
            case 1: {
                this.fragment.onButtonLoginClick();
                return;
            }
            case 0: 
        }
        this.fragment.onButtonFbClick();
    }
}
