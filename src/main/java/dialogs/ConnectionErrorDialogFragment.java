package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.kantarworldpanel.shoppix.R;

/**
 * Tells the user that there is no network connection; OK closes it.
 */
public final class ConnectionErrorDialogFragment extends DialogFragment {
    /**
     * Title resource; 0 uses the generic "oops" header.
     */
    public final int titleResId;

    public ConnectionErrorDialogFragment() {
        this(0);
    }

    public ConnectionErrorDialogFragment(int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(titleResId != 0 ? titleResId : R.string.error_generic_header_oops)
                .setMessage(R.string.no_network_connection)
                .setPositiveButton(R.string.date_picker_ok_button, (dialog, which) -> dismiss())
                .create();
    }
}
