/*
 * Reads and writes single values in one private preferences file, which is looked up again from
 * the SDK's context on every call. get picks the typed getter from the default's class and put
 * picks the typed setter from the value's class, so a key should be read with a default of the
 * type it was stored in.
 */
package com.dalterex.app.core.fw.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalterex.app.core.modules.base.DalterexSDK;

/**
 * The app's key-value store (shared preferences); a value is read back in the type of its default.
 */
public final class PreferenceStore {

    private static final String NAME = "app_preference_store";

    private PreferenceStore() {
    }

    private static SharedPreferences prefs() {
        return DalterexSDK.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object def) {
        SharedPreferences p = prefs();
        // A missing key gives back def itself, even when def is null or a type that no getter
        // handles.
        if (!p.contains(key)) {
            return def;
        }
        if (def instanceof Boolean) {
            return p.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return p.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return p.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return p.getFloat(key, (Float) def);
        }
        // A present key read with a String, null or other default goes through getString, and the
        // default is turned into text only as that call's fallback.
        return p.getString(key, def == null ? null : String.valueOf(def));
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its text and comes back only through
            // the string path.
            e.putString(key, String.valueOf(value));
        }
        e.apply();
    }

    public static void put(String key, String value) {
        // The cast selects the Object overload; without it this method would call itself forever.
        put(key, (Object) value);
    }

    public static String get(String key, String defValue) {
        // The cast makes this call the Object overload; without it this method would call itself
        // forever.
        return (String) get(key, (Object) defValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
