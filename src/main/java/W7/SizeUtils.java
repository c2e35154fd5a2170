package W7;

/**
 * Size conversions.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /** bytes in gigabytes (2^30 bytes). */
    public static double toGb(long bytes) {
        return bytes / 1073741824.0;
    }
}
