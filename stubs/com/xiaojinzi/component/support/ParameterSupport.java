// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): typed reads of route parameters from a Bundle.
package com.xiaojinzi.component.support;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Reads a route parameter from a Bundle and converts it: numbers are narrowed or widened, strings
 * are trimmed and parsed (" 42 " gives 42 for getInt), and a missing key, a null value or an
 * unparsable string yields the default.
 */
public final class ParameterSupport {

    private ParameterSupport() {
    }

    @SuppressWarnings("deprecation")
    private static Object raw(Bundle bundle, String key) {
        if (bundle == null || key == null || !bundle.containsKey(key)) {
            return null;
        }
        return bundle.get(key);
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        Object value = raw(bundle, key);
        return value == null ? defaultValue : value.toString();
    }

    public static Long getLong(Bundle bundle, String key, Long defaultValue) {
        Object value = raw(bundle, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static Integer getInt(Bundle bundle, String key, Integer defaultValue) {
        Object value = raw(bundle, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static Boolean getBoolean(Bundle bundle, String key, Boolean defaultValue) {
        Object value = raw(bundle, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(s)) {
                return Boolean.FALSE;
            }
        }
        return defaultValue;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getSerializable(Bundle bundle, String key) {
        Object value = raw(bundle, key);
        return value instanceof Serializable ? (T) value : null;
    }
}
