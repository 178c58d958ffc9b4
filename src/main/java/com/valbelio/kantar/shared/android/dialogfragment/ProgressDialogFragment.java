package com.valbelio.kantar.shared.android.dialogfragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Modal progress dialog with the message given under MESSAGE_TEXT in the arguments. BaseActivity
 * keeps one and reads visible to avoid adding it twice.
 */
public class ProgressDialogFragment extends DialogFragment {
    public static final String MESSAGE_TEXT = "com.shoppix.message_text";

    /**
     * True from creation of the dialog until it is dismissed.
     */
    public final AtomicBoolean visible = new AtomicBoolean(false);

    public ProgressDialogFragment() {
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        if (getArguments() != null) {
            dialog.setMessage(getArguments().getString(MESSAGE_TEXT));
        }
        visible.set(true);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        visible.set(false);
        super.onDismiss(dialog);
    }
}
