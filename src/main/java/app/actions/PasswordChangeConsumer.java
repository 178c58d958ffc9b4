/*
 * An RxJava Consumer that reacts to one stage of a password change, picking its action from the id
 * fixed at construction. For ids 0 and 1 the validator's attached view is cast to ProgressView,
 * and id 1 also casts it to PasswordChangeFragment, so that view must be both.
 */
package app.actions;

import android.app.Fragment;

import com.valbelio.kantar.feature.main.setting.account.passwordchange.PasswordChangeFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Id 0 shows progress. Id 1 hides progress and shows the password-changed dialog. Any other id
 * hands the throwable to the validator's callback (handleError).
 */
public final class PasswordChangeConsumer implements Consumer {
    public final int id;
    public final CredentialValidator validator;

    public PasswordChangeConsumer(CredentialValidator credentialValidator, int unused) {
        this.id = unused;
        this.validator = credentialValidator;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                ((ProgressView) this.validator.getView()).showProgressDialog();
                break;
            case 1:
                ((ProgressView) this.validator.getView()).hideProgressDialog();
                Fragment fragment = (PasswordChangeFragment) this.validator.getView();
                new PasswordChangeFragment.PasswordChangedDialogFragment(0)
                        .show(fragment.getFragmentManager(), "password_changed_dialog");
                break;
            default:
                // Only the default branch casts the item, so the stream this instance subscribes
                // to must emit a Throwable here or accept fails with ClassCastException.
                this.validator.callback.handleError((Throwable) obj);
                break;
        }
    }
}
