/*
 * Creates partial wake locks whose tag gets a "WorkManager: " prefix and records each lock with
 * its tag in a shared map. For example, tag "x" becomes "WorkManager: x".
 */
package work.runtime;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

import work.core.Logger2;

public abstract class WakeLocks {
    static {
        Logger2.createTag("WakeLocks");
    }

    /**
     * Weak keys let a lock drop out of the map once nothing else references it; every put is
     * synchronized on the map itself.
     */
    public static final WeakHashMap wakeLockTags = new WeakHashMap();

    public static PowerManager.WakeLock newWakeLock(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
        String tagName = "WorkManager: ".concat(tag);
        PowerManager.WakeLock wakeLock =
                powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tagName);

        WeakHashMap weakHashMap = wakeLockTags;
        synchronized (weakHashMap) {
            weakHashMap.put(wakeLock, tagName);
        }
        return wakeLock;

    }
}
