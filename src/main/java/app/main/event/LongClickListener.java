/*
 * Forwards a long press on whichever view it is attached to to the main activity's camera-scanner
 * long-click handler.
 */
package app.main.event;

import android.view.View;

import com.valbelio.kantar.feature.main.MainActivity;

public final class LongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public LongClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    @Override
    public boolean onLongClick(View view){
        activity.onButtonCameraScannerLongClick();
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
