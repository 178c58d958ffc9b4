/*
 * Routes debounced clicks on the camera screen to ScannerCameraFragment by action: 0 takes a
 * picture, 1 to 3 all call onSwitchModeClick with the clicked view, and any other value goes back.
 */
package app.dispatch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.scanner.camera.ScannerCameraFragment;

public final class ScannerClickListener
extends DebouncingOnClickListener {
    public final int action;
    public final ScannerCameraFragment fragment;

    public ScannerClickListener(ScannerCameraFragment scannerCameraFragment, int action) {
        super();
        this.action = action;
        this.fragment = scannerCameraFragment;
    }

    @Override
    public final void doClick(View view) {
        switch (this.action) {
            default: {
                this.fragment.onCameraBackClick();
                return;
            }
            case 1: {
                // Actions 1, 2 and 3 share this handler; only the view passed differs.
                this.fragment.onSwitchModeClick(view);
                return;
            }
            case 2: {
                this.fragment.onSwitchModeClick(view);
                return;
            }
            case 3: {
                this.fragment.onSwitchModeClick(view);
                return;
            }
            case 0: 
        }
        this.fragment.onTakePictureClick();
    }
}
