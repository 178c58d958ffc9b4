/*
 * Dialog listener that dismisses its GenericMessageDialogFragment on confirm and does nothing on
 * cancel. Both confirm branches do the same thing, so the variant given by the cap-limit callers
 * (0 from NonceOrTaldanexConsumer, 1 from LoginNonceConsumer) changes nothing.
 */
package app.registration;

import dialogs.DialogActionListener;

import com.valbelio.kantar.shared.android.dialogfragment.GenericMessageDialogFragment;

public final class DismissDialogListener implements DialogActionListener {
    public final int variant;
    public final GenericMessageDialogFragment dialog;

    public DismissDialogListener(GenericMessageDialogFragment genericMessageDialogFragment, int i) {
        this.variant = i;
        this.dialog = genericMessageDialogFragment;
    }

    private void onAttach() {
    }

    private void onDetach() {
    }

    @Override // app.dialog.DialogActionListener
    public final void onCancel() {
        // The switch has no cases, so cancel runs no code for any variant.
        switch (this.variant) {
        }
    }

    @Override // app.dialog.DialogActionListener
    public final void onConfirm() {
        switch (this.variant) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
