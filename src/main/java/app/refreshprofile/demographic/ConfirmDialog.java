package app.refreshprofile.demographic;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.scanner.DialogDismissListener;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.shared.android.rx.RxBus;

/**
 * Asks before a scanner mode change discards the pictures already taken. The negative button only
 * dismisses; the positive one dismisses and posts the payload (a ConfigHolder already marked
 * confirmed) with DialogDismissListener mode confirmMode.
 */
public final class ConfirmDialog extends DialogFragment {
    public final RxBus eventBus;
    public final Object payload;
    public final int confirmMode;

    public ConfirmDialog() {
        this(null, null, 0);
    }

    public ConfirmDialog(RxBus eventBus, Object payload, int confirmMode) {
        this.eventBus = eventBus;
        this.payload = payload;
        this.confirmMode = confirmMode;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature can only be requested before content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_confirm_scanner_reset, container, false);
        ((TextView) view.findViewById(R.id.dialog_message_text)).setText(R.string.scanner_dialog_confirm_reset_session_text);
        view.findViewById(R.id.dialog_button_negative).setOnClickListener(new DialogDismissListener(this, 0));
        view.findViewById(R.id.dialog_button_positive).setOnClickListener(new DialogDismissListener(this, confirmMode));
        return view;
    }
}
