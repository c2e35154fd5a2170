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
}
