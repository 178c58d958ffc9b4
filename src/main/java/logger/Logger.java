package logger;

import android.util.Log;

import logging.LoggerHolder;

/**
 * Writes log lines under the tag held by LoggerHolder. The arguments are joined with spaces.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(Object... args) {
        Log.d(LoggerHolder.currentTag, join(args));
    }

    public static void info(Object... args) {
        Log.i(LoggerHolder.currentTag, join(args));
    }

    static String join(Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(arg);
        }
        return builder.toString();
    }
}
