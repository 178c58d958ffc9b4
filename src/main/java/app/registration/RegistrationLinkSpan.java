/*
 * Clickable text span for the email-entry registration screen that posts on the fragment's event
 * bus. Variant 0 posts TermsClickedEvent and any other variant posts OpenRewardsEvent, the same as
 * LoginLinkSpan does for the other screen.
 */
package app.registration;

import android.text.style.ClickableSpan;
import android.view.View;

import registration.OpenRewardsEvent;
import registration.TermsClickedEvent;

import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetFragment;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetPresenter;

public final class RegistrationLinkSpan extends ClickableSpan {
    public final int variant;
    public final FbRegistrationEmailGetFragment fragment;

    public RegistrationLinkSpan(FbRegistrationEmailGetFragment fbRegistrationEmailGetFragment, int i) {
        this.variant = i;
        this.fragment = fbRegistrationEmailGetFragment;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                FbRegistrationEmailGetFragment fbRegistrationEmailGetFragment = this.fragment;
                ((FbRegistrationEmailGetFragment) (ProgressDialogView) ((FbRegistrationEmailGetPresenter) fbRegistrationEmailGetFragment.getPresenter()).getView()).getEventBus().post(new TermsClickedEvent());
                return;
            // Every variant other than 0 opens rewards.
            default:
                FbRegistrationEmailGetFragment fbRegistrationEmailGetFragment2 = this.fragment;
                ((FbRegistrationEmailGetFragment) (ProgressDialogView) ((FbRegistrationEmailGetPresenter) fbRegistrationEmailGetFragment2.getPresenter()).getView()).getEventBus().post(new OpenRewardsEvent());
                return;
        }
    }
}
