package com.dalterex.app.core.fw.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalterex.base.ui.MyApplication;

/**
 * The app's key-value store of small settings, kept in its shared preferences.
 */
public final class PreferenceStore {

    private static final String NAME = "dalterex_preference_store";

    private PreferenceStore() {
    }

    private static SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
