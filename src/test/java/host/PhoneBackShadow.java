package host;

import android.app.Activity;
import android.app.FragmentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The back key as a phone handles it: Android's Activity.onBackPressed first pops the activity's
 * (framework) fragment back stack and only closes the activity when nothing is left to pop.
 * Robolectric's own shadow closes the activity at once. Registered in robolectric.properties.
 */
@Implements(Activity.class)
public class PhoneBackShadow extends ShadowActivity {

    @Implementation
    @Override
    protected void onBackPressed() {
        FragmentManager fragments = realActivity.getFragmentManager();
        if (!fragments.isStateSaved() && fragments.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }
}
