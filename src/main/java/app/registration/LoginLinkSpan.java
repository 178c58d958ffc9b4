/*
 * Clickable text span on the Facebook registration screen that posts an event on the fragment's
 * event bus: variant 0 posts TermsClickedEvent and any other variant posts OpenRewardsEvent.
 */
package app.registration;

import android.text.style.ClickableSpan;
import android.view.View;

import registration.OpenRewardsEvent;
import registration.TermsClickedEvent;

import com.valbelio.kantar.feature.launcher.registration.FbRegistrationFragment;

public final class LoginLinkSpan extends ClickableSpan {
    public final int variant;
    public final FbRegistrationFragment fragment;

    public LoginLinkSpan(FbRegistrationFragment fbRegistrationFragment, int i) {
        this.variant = i;
        this.fragment = fbRegistrationFragment;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                FbRegistrationFragment fbRegistrationFragment = this.fragment;
                ((FbRegistrationFragment) (FbRegistrationView) ((FbRegistrationPresenter) fbRegistrationFragment.getPresenter()).getView()).getEventBus().post(new TermsClickedEvent());
                return;
            // Every variant other than 0 opens rewards.
            default:
                FbRegistrationFragment fbRegistrationFragment2 = this.fragment;
                ((FbRegistrationFragment) (FbRegistrationView) ((FbRegistrationPresenter) fbRegistrationFragment2.getPresenter()).getView()).getEventBus().post(new OpenRewardsEvent());
                return;
        }
    }
}
