/*
 * Debounced click listener that forwards a tap to a delete-account fragment, with an action code
 * deciding which fragment callback runs.
 */
package app.reactivation2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.main.setting.account.deleteAccount.DeleteAccountFragment;

public final class DeleteAccountClickListener extends DebouncingOnClickListener
{
    public final DeleteAccountFragment fragment;
    /**
     * 0 triggers deactivation; any other code runs the cancel callback, so an unexpected value
     * cancels rather than deactivates.
     */
    public final int actionId;

    public DeleteAccountClickListener(DeleteAccountFragment deleteAccountFragment, int n) {
        this.actionId = n;
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final void doClick(View view) {
        switch (actionId) {
            case 0: {
                this.fragment.onDeactivateAccountClicked();
                return;
            }
            default: {
                this.fragment.onDeleteCancelClicked();
                return;
            }
        }
    }
}
