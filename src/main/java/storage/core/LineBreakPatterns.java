/*
 * Holds a shared pattern that matches the carriage return plus line feed pair literally, since
 * flag 16 is Pattern.LITERAL.
 */
package storage.core;

import java.util.regex.Pattern;

public final class LineBreakPatterns {
    public static final Pattern lineBreak = Pattern.compile("\r\n", 16);
}
