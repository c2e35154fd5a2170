package format;

/**
 * Reads settings written as text.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** "true" (any case) or "1" are true; anything else, null included, is false. */
    public static boolean isTrue(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /** A byte count for display: 512 gives "512 B", 1536 gives "1.5 KB", 3145728 gives "3.0 MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.1f %s", value, units[unit]);
    }

    /** The whole number in text, or null when there is none. */
    public static Long parseNumber(String value) {
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Where a yyyyMMdd[_]HHmmss time starts in a file name, -1 when it has none. */
    public static int findTimestampOffset(String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{8}_?\\d{6}").matcher(name);
        return m.find() ? m.start() : -1;
    }
}
