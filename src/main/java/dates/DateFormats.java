package dates;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Date formats of the receipt upload records.
 */
public final class DateFormats {
    /**
     * ISO 8601 date and time with milliseconds and offset, e.g. 2024-01-01T12:00:00.000+01:00.
     */
    public static final DateTimeFormatter DATE_TIME = ISODateTimeFormat.dateTime();
    /**
     * Creation stamp of a queued receipt, e.g. 2024-01-01 12:00:00.
     */
    public static final DateTimeFormatter TIMESTAMP = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    private DateFormats() {
    }
}
