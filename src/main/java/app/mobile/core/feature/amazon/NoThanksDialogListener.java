package app.mobile.core.feature.amazon;

import com.valbelio.kantar.feature.amazon.AmazonFragment;
import com.valbelio.kantar.shared.android.dialogfragment.GenericMessageDialogFragment;

import dialogs.DialogActionListener;

/**
 * The "no thanks" notice of the Amazon order screen: OK closes the notice and leaves the screen.
 */
public final class NoThanksDialogListener implements DialogActionListener {
    public final AmazonFragment fragment;
    public final GenericMessageDialogFragment dialog;

    public NoThanksDialogListener(AmazonFragment fragment, GenericMessageDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        fragment.getHostActivity().onBackPressed();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
