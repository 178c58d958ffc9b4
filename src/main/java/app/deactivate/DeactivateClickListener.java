/*
 * One debounced click listener class serves two buttons of the deactivation fragment, and kind
 * picks which fragment method a click calls.
 */
package app.deactivate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.main.setting.account.deactivateAccount.DeactivateAccountFragment;

public final class DeactivateClickListener extends DebouncingOnClickListener {
    /**
     * 0 means deactivate; any other value means cancel.
     */
    public final int kind;
    public final DeactivateAccountFragment fragment;

    public DeactivateClickListener(DeactivateAccountFragment deactivateAccountFragment, int i) {
        this.kind = i;
        this.fragment = deactivateAccountFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.onDeactivateAccountClicked();
                return;
            // Every kind other than 0, not only 1, calls cancel.
            default:
                this.fragment.onDeactiveCancelClicked();
                return;
        }
    }
}
