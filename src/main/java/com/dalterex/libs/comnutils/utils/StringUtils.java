package com.dalterex.libs.comnutils.utils;

import android.util.Patterns;

/**
 * String checks used by the account screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
