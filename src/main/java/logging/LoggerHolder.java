package logging;

/**
 * Holds the tag that the next log line is written under. Screens set it to their own tag before
 * logging through Logger or Tracer.
 */
public final class LoggerHolder {

    /** The tag of the next log line; "Shoppix" until a screen sets its own. */
    public static volatile String currentTag = "Shoppix";

    private LoggerHolder() {
    }

    /** Sets the tag of the next log line. */
    public static void tag(String tag) {
        currentTag = tag != null ? tag : "Shoppix";
    }

    /** Same as tag. */
    public static void log(String tag) {
        tag(tag);
    }

    /** Same as tag. */
    public static void setLogTag(String tag) {
        tag(tag);
    }
}
