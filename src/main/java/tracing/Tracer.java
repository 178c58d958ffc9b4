package tracing;

import android.util.Log;

import logging.LoggerHolder;

/**
 * Marks that a screen method ran, at the given level, under the tag held by LoggerHolder.
 */
public final class Tracer {

    private Tracer() {
    }

    public static void logDebug() {
        Log.d(LoggerHolder.currentTag, "trace");
    }

    public static void logVerbose() {
        Log.v(LoggerHolder.currentTag, "trace");
    }

    public static void logWarning() {
        Log.w(LoggerHolder.currentTag, "trace");
    }
}
