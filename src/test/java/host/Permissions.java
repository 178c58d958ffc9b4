package host;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The system's permission dialog: answers an activity's newest permission request (granted or
 * denied, as the person taps) and hands the result to the activity's onRequestPermissionsResult.
 * A request for permissions that are all granted already is answered at once, without a dialog,
 * as the system does.
 */
public final class Permissions {

    private static final Set<ShadowActivity.PermissionsRequest> answered =
            Collections.newSetFromMap(new IdentityHashMap<>());

    private Permissions() {
    }

    /** The person answers the dialog of the activity's newest request: allow or deny. */
    public static void answer(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            throw new IllegalStateException("No permission request to answer");
        }
        if (grant) {
            Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Shadows.shadowOf(activity.getApplication()).denyPermissions(request.requestedPermissions);
        }
        deliver(activity, request);
    }

    /** Answers a request whose permissions are all granted already, as the system does; else leaves it. */
    public static void answerGranted(Activity activity) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return;
        }
        for (String permission : request.requestedPermissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        deliver(activity, request);
    }

    private static void deliver(Activity activity, ShadowActivity.PermissionsRequest request) {
        answered.add(request);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
