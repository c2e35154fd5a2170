// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): a start-live option.
package com.bytedance.android.openlive.broadcast.api.model;

public enum CamType {
    FRONT, BACK, EXTERNAL;

    /** The value sent to the plugin: the option's name, or null for none. */
    public static String value(CamType v) {
        return v == null ? null : v.name();
    }
}
