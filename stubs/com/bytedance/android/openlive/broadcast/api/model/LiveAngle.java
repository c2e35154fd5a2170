// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): a start-live option.
package com.bytedance.android.openlive.broadcast.api.model;

public enum LiveAngle {
    LANDSCAPE, PORTRAIT;

    /** The value sent to the plugin: the option's name, or null for none. */
    public static String value(LiveAngle v) {
        return v == null ? null : v.name();
    }
}
