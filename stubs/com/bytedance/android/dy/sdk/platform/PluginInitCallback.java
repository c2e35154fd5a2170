// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): result of loading the plugin.
package com.bytedance.android.dy.sdk.platform;

public interface PluginInitCallback {

    void onPluginInitFailed(String msg);

    void onPluginInitSuccess();
}
