/*
 * Static wrappers around window and activity-manager calls that exist only from API 30, so callers
 * keep the version check at the call site.
 */
package com.valbelio.kantar.shared.android;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.view.Window;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class SystemUiCompat {

    public static void disableDecorFitting(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }

    public static List<ApplicationExitInfo> getExitReasons(ActivityManager activityManager) {
        // A null package name, pid 0 and maximum 0 ask for all recorded exit reasons of this app's
        // own package.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
