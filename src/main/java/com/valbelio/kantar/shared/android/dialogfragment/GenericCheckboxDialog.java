/*
 * Builds a dialog that cannot be cancelled, from the arguments that newInstance stores. It has an
 * optional title, a message, a check box as its content view and a single positive button.
 * onPositiveButtonClicked sets checked before it calls listener.onConfirm, so a listener can read
 * checked inside onConfirm. onCreateDialog reads getArguments() without a null check, so an
 * instance needs to come from newInstance.
 */
package com.valbelio.kantar.shared.android.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import dialogs.DialogActionListener;

/**
 * Message dialog with a check box (for example "don't show this again") and a positive button.
 * The button press goes to onPositiveButtonClicked, which dismisses the dialog and reports to
 * listener; checked tells whether the box was ticked.
 */
public class GenericCheckboxDialog extends DialogFragment {
    /**
     * Argument keys for the Bundle built by newInstance; the title and message keys have the same
     * strings as in GenericMessageDialogFragment.
     */
    public static final String TITLE = "com.shoppix.title";
    public static final String MESSAGE = "com.shoppix.message_text";
    public static final String CHECKBOX_TEXT = "com.shoppix.checkbox_text";
    public static final String BUTTON_YES = "com.shoppix.button_yes";

    public DialogActionListener listener;
    public CheckBox checkBox;
    /**
     * Stays false until the positive button is pressed.
     */
    public boolean checked;

    public static GenericCheckboxDialog newInstance(String title,
                                                    String message,
                                                    String checkboxText,
                                                    String buttonYesText) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putString(CHECKBOX_TEXT, checkboxText);
        bundle.putString(BUTTON_YES, buttonYesText);
        GenericCheckboxDialog fragment = new GenericCheckboxDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String title = args.getString(TITLE);
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(args.getString(MESSAGE));
        // A new box is made on each onCreateDialog, and the checkBox field points at the latest
        // one.
        checkBox = new CheckBox(getActivity());
        checkBox.setText(args.getString(CHECKBOX_TEXT));
        builder.setView(checkBox);
        builder.setPositiveButton(args.getString(BUTTON_YES), (dialog, which) -> onPositiveButtonClicked());
        // Back and outside taps do not close the dialog, so the listener only ever hears
        // onConfirm.
        setCancelable(false);
        return builder.create();
    }

    public void onPositiveButtonClicked() {
        // If the dialog was never created, checkBox is null and checked is false.
        checked = checkBox != null && checkBox.isChecked();
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
