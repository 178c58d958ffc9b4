package dialog;

import android.app.Fragment;

import dialogs.DialogActionListener;

/**
 * Button listener of a one-button message dialog. Kind 8 (the postcode lookup error) leaves the
 * screen the dialog was shown on; every other kind only closes the dialog.
 */
public final class DialogButtonListener implements DialogActionListener {
    public final Fragment fragment;
    public final int kind;

    public DialogButtonListener() {
        this(null, 0);
    }

    public DialogButtonListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        if (kind == 8 && fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public final void onCancel() {
    }
}
