/*
 * Delivers a server notification as a DeviceNotice together with its JSON content.
 */
package com.dalterex.libs.transport.listener;

import device.DeviceNotice;

import org.json.JSONObject;

public interface OnP2PServerNotifyListener {

    void onServerNotify(final DeviceNotice deviceNotice, final JSONObject contentJson);

}
