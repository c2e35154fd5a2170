package com.dalterex.app.core.modules.base.service;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's network state.
 */
public class NetworkMgr {

    private final Context context;

    public NetworkMgr(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The SSID of the connected Wi-Fi without quotes; "" when there is none or it is hidden from the app. */
    public String getValidConnectedSsid() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.isEmpty() || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
