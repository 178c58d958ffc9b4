/*
 * Sends a debounced click to the email-entry fragment: variant 0 calls onButtonBackClick and any
 * other variant calls onButtonDoneClick, so one class serves both buttons with the target fixed at
 * construction.
 */
package app.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetFragment;

public final class BackOrDoneClickListener extends DebouncingOnClickListener {
    public final int variant;
    public final FbRegistrationEmailGetFragment fragment;

    public BackOrDoneClickListener(FbRegistrationEmailGetFragment fbRegistrationEmailGetFragment, int i) {
        this.variant = i;
        this.fragment = fbRegistrationEmailGetFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        switch (this.variant) {
            case 0:
                this.fragment.onButtonBackClick();
                return;
            // Every value other than 0 lands here, so an unexpected variant acts as Done.
            default:
                this.fragment.onButtonDoneClick();
                return;
        }
    }
}
