package com.dalterex.libs.comnutils.utils;

/**
 * The app's theme: its resource style name tells whether the screens are dark.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** True for a dark style name such as "dark" or "black_night". */
    public static boolean isDarkStyle(String style) {
        if (style == null) {
            return false;
        }
        String s = style.toLowerCase(java.util.Locale.ENGLISH);
        return s.contains("dark") || s.contains("black") || s.contains("night");
    }
}
