/*
 * Confirmation dialog used to reset or cancel the scanner session. It shows the given message
 * text, wires a negative button that only dismisses, and wires a positive button that posts the
 * stored payload on the stored bus. ScannerPresenter creates it with the confirmed form of the
 * event that opened it.
 */
package app.scanner;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

public final class ScannerResetDialog extends DialogFragment {

    public final RxBus eventBus;
    public final Object payload;
    /**
     * A string resource id, used both as the shown message and as the left text handed to the
     * button listeners.
     */
    public final int messageResId;

    /** Used when the system rebuilds the dialog (rotation, restore); it then closes. */
    public ScannerResetDialog() {
        this(null, null, 0);
    }

    public ScannerResetDialog(RxBus eventBus, Object payload, int messageResId) {
        this.eventBus = eventBus;
        this.payload = payload;
        this.messageResId = messageResId;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system without its bus and payload, it is not shown and closes.
        if (eventBus == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }

        // The no-title feature has to be requested before content is added, so it comes before
        // inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_confirm_scanner_reset, container, false);
        ((TextView) view.findViewById(R.id.dialog_message_text)).setText(messageResId);

        // Both strings are resolved here because the listeners take texts rather than resource
        // ids.
        String retake = getActivity().getString(R.string.scanner_dialog_confirm_retake_text);
        String left = getActivity().getString(messageResId);
        view.findViewById(R.id.dialog_button_negative).setOnClickListener(new ResetDialogButtonListener(this, left, retake, 0));
        view.findViewById(R.id.dialog_button_positive).setOnClickListener(new ResetDialogButtonListener(this, left, retake, 1));

        return view;
    }

}
