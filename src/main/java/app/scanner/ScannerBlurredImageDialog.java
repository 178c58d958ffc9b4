/*
 * Dialog fragment that shows a fixed blurred-image message with a single positive button, which is
 * wired to ClickHandler code 12.
 */
package app.scanner;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.demographic.gender.ClickHandler;

import com.kantarworldpanel.shoppix.R;

/**
 * {@link DialogFragment} to display 'blurred image' validation error message
 */
public final class ScannerBlurredImageDialog extends DialogFragment {

    public ScannerBlurredImageDialog() {
    }

    public ScannerBlurredImageDialog(int variant) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A window feature has to be requested before the dialog's content is set, so this call
        // comes before inflating and returning the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_scanner_blurred_image, container, false);
        view.findViewById(R.id.dialog_button_positive).setOnClickListener(new ClickHandler(this, 12));

        return view;
    }

}
