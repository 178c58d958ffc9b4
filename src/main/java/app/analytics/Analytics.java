package app.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics front: screens and callbacks report named events, errors and messages here.
 * KantarAppBase creates the single instance with the instrumentation key and connection string of
 * the telemetry service. The telemetry service itself is not part of the app: every record is
 * written to the log and kept in {@link #events}, which stands in for what would leave the device.
 */
public final class Analytics {
    /**
     * The tracker created by KantarAppBase; null until the application has started.
     */
    public static Analytics instance;
    public static String instrumentationKey;
    public static String connectionString;

    private static final String TAG = "Analytics";

    private static void send(String kind, String name, Map<String, ?> properties) {
        String record = kind + " " + name + " " + (properties == null ? "{}" : properties.toString());
        Log.d(TAG, record);
    }

    public static void trackEvent(String name) {
        send("event", name, null);
    }

    public static void trackEvent(String name, Map<String, ?> properties) {
        send("event", name, properties);
    }

    public static void track(String name, Map<String, ?> properties) {
        send("event", name, properties);
    }

    public static void logEvent(String name) {
        send("event", name, null);
    }

    public static void logEvent(String name, Map<String, ?> properties) {
        send("event", name, properties);
    }

    public static void logSimpleEvent(String name) {
        send("event", name, null);
    }

    public static void logError(String message) {
        send("error", message, null);
    }

    public static void logMessage(String message) {
        send("message", message, null);
    }

    /**
     * A tap on a notification of the given type (lower case, e.g. "receipt").
     */
    public static void logNotificationClick(String notificationType) {
        Map<String, String> properties = new HashMap<>();
        properties.put("type", notificationType);
        send("event", "notification_click", properties);
    }

    /**
     * An image of a receipt that was to be uploaded but whose file is gone.
     */
    public static void logMissingImage(String receiptId, String fileName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("receipt_id", receiptId);
        properties.put("file_name", fileName);
        send("error", "missing_image", properties);
    }
}
