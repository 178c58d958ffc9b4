package com.valbelio.kantar.shared.android.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;

import dialogs.DialogActionListener;

/**
 * Message dialog with an optional title, a yes button and an optional no button. The buttons
 * dismiss the dialog and report to listener (onConfirm, onCancel) when one is set.
 */
public class GenericMessageDialogFragment extends DialogFragment {
    public static final String TITLE = "com.shoppix.title";
    public static final String MESSAGE = "com.shoppix.message_text";
    public static final String BUTTON_YES = "com.shoppix.button_yes";
    public static final String BUTTON_NO = "com.shoppix.button_no";

    public DialogActionListener listener;

    /**
     * A null or empty title or buttonNoText leaves out the title or the no button.
     */
    public static GenericMessageDialogFragment newInstance(String title,
                                                           String message,
                                                           String buttonYesText,
                                                           String buttonNoText) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putString(BUTTON_YES, buttonYesText);
        bundle.putString(BUTTON_NO, buttonNoText);
        GenericMessageDialogFragment fragment = new GenericMessageDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String title = args.getString(TITLE);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(args.getString(MESSAGE));
        // A dialog given no button label at all still gets an OK button (it can't be cancelled).
        String buttonYes = TextUtils.isEmpty(args.getString(BUTTON_YES)) && TextUtils.isEmpty(args.getString(BUTTON_NO))
                ? getActivity().getString(android.R.string.ok) : args.getString(BUTTON_YES);
        builder.setPositiveButton(buttonYes, (dialog, which) -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        String buttonNo = args.getString(BUTTON_NO);
        if (!TextUtils.isEmpty(buttonNo)) {
            builder.setNegativeButton(buttonNo, (dialog, which) -> {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }
        setCancelable(false);
        return builder.create();
    }
}
