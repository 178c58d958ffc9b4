/*
 * A click listener for the main activity whose behaviour depends on the action code. Action 0
 * posts a snapping request on the activity's event bus. Any other value refreshes the fragment
 * shown in the main container and then uploads pending receipts.
 */
package app.main.event;

import android.app.Fragment;
import android.view.View;

import com.valbelio.kantar.feature.main.MainActivity;
import com.kantarworldpanel.shoppix.R;

import events.GetSnappingEvent;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        switch(action) {
            case 0:
                MainActivity instance = MainActivity.instance;
                MainActivity mainActivity = activity;
                mainActivity.getEventBus().post(new GetSnappingEvent());
                break;
            default:
                MainActivity current = MainActivity.instance;
                // The fragment is looked up in the main container and its onResume() is called
                // directly to rerun its resume logic. The call is skipped when the container holds
                // no fragment, but the receipt upload runs either way.
                Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
                if (fragment != null) {
                    fragment.onResume();
                }
                activity.uploadPendingReceipts();
        }
    }
}
