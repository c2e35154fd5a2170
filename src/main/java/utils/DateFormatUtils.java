package utils;

import java.util.Locale;

/**
 * Date and time texts.
 */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /** A duration in ms as hours:minutes:seconds, for example 3725000 gives "01:02:05". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A moment as "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" without the time of day. */
    public static String formatTime(long millis, boolean withTime) {
        return new java.text.SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.getDefault())
                .format(new java.util.Date(millis));
    }
}
