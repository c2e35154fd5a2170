// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the SDK's log switch.
package com.bytedance.android.dy.sdk.api.log;

public final class DYLogger {

    private static volatile boolean debug;

    private DYLogger() {
    }

    public static void openDebugMode() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }
}
