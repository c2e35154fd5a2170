// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): what init gets: the application, the
// settings, the host's init callback, and the callbacks handed to the plugin (prepare puts the params callback
// there under KEY_INIT_CALLBACK).
package com.bytedance.android.openlive.broadcast;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class DouyinBroadcastConfig {

    public static final String KEY_INIT_CALLBACK = "init_callback";

    public Application application;
    public DouyinBroadcastParams params;
    public DouyinBroadcastCallback sdkInitCallback;
    public final Map<String, Object> callbackMap = new HashMap<>();

    public void prepare(DouyinBroadcastCallback paramsCallback) {
        callbackMap.put(KEY_INIT_CALLBACK, paramsCallback);
    }
}
