/*
 * Click listener for the two ScannerResetDialog buttons. Mode 0, wired to the negative button,
 * only dismisses. Any other mode, wired to the positive button, dismisses and then posts the
 * dialog's stored payload on its bus. ScannerPresenter builds that payload as the confirmed form
 * of an event, such as CancelSessionEvent(true).
 */
package app.scanner;

import android.app.DialogFragment;
import android.view.View;

public final class ResetDialogButtonListener implements View.OnClickListener {

    public final int mode;
    public final ScannerResetDialog dialog;

    public final String left;
    public final String right;

    public ResetDialogButtonListener(ScannerResetDialog dialog, String left, String right, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.left = left;
        this.right = right;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                DialogFragment dialogFragment = dialog;
                left.equalsIgnoreCase(right);
                dialogFragment.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                left.equalsIgnoreCase(right);
                // The dialog is dismissed before the payload is posted, so it is already closing
                // when handlers act on the event.
                dialog.eventBus.post(dialog.payload);
            }
        }
    }
}
