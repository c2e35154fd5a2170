// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the SDK's small helpers.
package com.bytedance.android.dy.sdk.api;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class DSTools {

    private static Application application;
    private static Handler mainHandler;

    private DSTools() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** The number in s, or 0 when it is none. */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
