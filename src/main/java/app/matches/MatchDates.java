package app.matches;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Date helpers for match times: the server sends "yyyy-MM-dd HH:mm:ss" in UTC, and the lists show
 * it in the device's zone as for example "18 Dec 2026, 07:00 PM".
 */
public final class MatchDates {
    /**
     * The server's date format.
     */
    public static DateTimeFormatter serverFormat() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    /**
     * The server's time zone.
     */
    public static ZoneId serverZone() {
        return ZoneId.of("UTC");
    }

    /**
     * The format a match time is shown in.
     */
    public static DateTimeFormatter shownFormat() {
        return DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
    }
}
