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

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Where a yyyyMMdd[_]HHmmss time starts in a file name, -1 when it has none. */
    public static int findTimestampOffset(String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{8}_?\\d{6}").matcher(name);
        return m.find() ? m.start() : -1;
    }
}
