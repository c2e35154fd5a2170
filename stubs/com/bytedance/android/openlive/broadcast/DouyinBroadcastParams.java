// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the host's settings for the plugin.
package com.bytedance.android.openlive.broadcast;

public class DouyinBroadcastParams {

    public String appId;
    public boolean isDebug;
    public boolean autoFetchPlugin;
    public String pluginPath;
}
