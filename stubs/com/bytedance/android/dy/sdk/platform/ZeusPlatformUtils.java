// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the plugin loader ("Zeus"). The
// broadcast plugin can't be had here: loading it installs the stand-in plugin DSPlugin (fetched or local, both
// the same); a local load with no plugin file fails as the loader does.
package com.bytedance.android.dy.sdk.platform;

import android.app.Application;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ZeusPlatformUtils {

    public static volatile boolean hasInitZeus;

    private static final Map<String, String> TAGS = new ConcurrentHashMap<>();

    private ZeusPlatformUtils() {
    }

    public static void addCustomTag(String key, String value) {
        TAGS.put(key, value);
    }

    public static void initZeus(Application application, boolean autoFetch, String packageName) {
        hasInitZeus = true;
    }

    public static void fetchPlugin(String packageName) {
    }

    public static void checkPluginState(String packageName, PluginInitCallback callback) {
        load(packageName, callback);
    }

    public static void checkLocalPluginState(String packageName, String pluginPath, PluginInitCallback callback) {
        if (pluginPath == null || !new File(pluginPath).isFile()) {
            callback.onPluginInitFailed("plugin file not found: " + pluginPath);
            return;
        }
        load(packageName, callback);
    }

    private static void load(String packageName, PluginInitCallback callback) {
        if (!DSPlugin.PACKAGE_NAME.equals(packageName)) {
            callback.onPluginInitFailed("unknown plugin " + packageName);
            return;
        }
        DSPlugin.install();
        callback.onPluginInitSuccess();
    }
}
