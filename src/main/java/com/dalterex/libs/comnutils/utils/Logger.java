package com.dalterex.libs.comnutils.utils;

import android.util.Log;

/**
 * The older short-named log of the app: i() logs at info level under the given tag.
 */
public final class Logger {

    private Logger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
