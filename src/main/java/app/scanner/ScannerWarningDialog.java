/*
 * Single-button warning dialog with two layouts chosen by type. Type 0 shows the long-limit
 * warning with ClickHandler code 13; any other type shows the stitch error with code 14. A null
 * bus marks an instance rebuilt by the system, and that instance closes without a view.
 */
package app.scanner;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.demographic.gender.ClickHandler;

import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

public final class ScannerWarningDialog extends DialogFragment {

    /**
     * ScannerPresenter passes 0 for the long-limit warning, and ScannerResultConsumer passes 1 for
     * the stitch error.
     */
    public final int type;
    public final RxBus eventBus;


    /** Used when the system rebuilds the dialog (rotation, restore); it then closes. */
    public ScannerWarningDialog() {
        this(null, 0);
    }

    public ScannerWarningDialog(RxBus eventBus, int type) {
        this.type = type;
        this.eventBus = eventBus;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system without its bus, it is not shown and closes.
        if (eventBus == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }

        View view = null;
        switch (type) {
            case 0:
                // Each branch requests the no-title feature before inflating, because a window
                // feature must be set before content.
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                view = inflater.inflate(R.layout.dialog_scanner_long_limit, container, false);
                view.findViewById(R.id.dialog_button_positive).setOnClickListener(new ClickHandler(this, 13));
                break;
            default:
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                view = inflater.inflate(R.layout.dialog_scanner_stitch_error, container, false);
                view.findViewById(R.id.dialog_button_positive).setOnClickListener(new ClickHandler(this, 14));
                break;
        }


        return view;
    }


}
