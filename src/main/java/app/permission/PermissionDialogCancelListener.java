package app.permission;

import android.content.DialogInterface;

/**
 * The cancel button of a dialog: it only closes the dialog. kind tells the dialogs apart (1 for the
 * date pickers) and does not change what the button does.
 */
public final class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public PermissionDialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
