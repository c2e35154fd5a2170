/*
 * Delivers a device notice from the mailbox identified by mboxUid, together with its JSON content.
 */
package com.dalterex.libs.transport.listener;

import device.DeviceNotice;

import org.json.JSONObject;

public interface OnP2PDeviceMailboxListener {

    void onDeviceMailbox(final String mboxUid, final DeviceNotice deviceNotice, final JSONObject contentJson);

}
