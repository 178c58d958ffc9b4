/*
 * Click listener for a ConfirmDialog button. Mode 0 only dismisses. Any other mode dismisses and
 * then posts the dialog's payload, cast to ConfigHolder, on the dialog's event bus.
 */
package app.scanner;

import android.view.View;

import app.refreshprofile.demographic.ConfirmDialog;
import holders.ConfigHolder;

public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;
    public final ConfirmDialog dialog;

    public DialogDismissListener(ConfirmDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                // The payload must be a ConfigHolder, or this cast throws ClassCastException.
                final ConfigHolder ch = (ConfigHolder) dialog.payload;
                dialog.eventBus.post(ch);
            }
        }
    }
}
