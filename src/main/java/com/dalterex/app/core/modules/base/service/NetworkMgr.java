package com.dalterex.app.core.modules.base.service;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dalterex.app.core.modules.base.DalterexSDK;

/**
 * The phone's network state.
 */
public class NetworkMgr {

    public NetworkMgr() {
    }

    /** The SSID of the connected Wi-Fi without quotes; "" when there is none or it is hidden from the app. */
    public String getValidConnectedSsid() {
        WifiManager wifi = (WifiManager) DalterexSDK.getContext().getSystemService(Context.WIFI_SERVICE);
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
