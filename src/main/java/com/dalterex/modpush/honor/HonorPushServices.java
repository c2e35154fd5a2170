/*
 * Receives Honor push callbacks. A data message is logged, parsed from its JSON data into a
 * PushPayload and handed to PushDispatcher. A new token is posted on the default EventBus as a
 * PushToken tagged "honor".
 */
package com.dalterex.modpush.honor;

import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.dalterex.app.core.fw.msg.UserEBusMsg;
import com.dalterex.libs.comnutils.utils.JsonUtils;
import com.dalterex.libs.comnutils.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import pushdispatch.PushDispatcher;

import pushmodel.PushPayload;
import pushmodel.PushToken;

public class HonorPushServices extends HonorMessageService {

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        // A null message is logged as an error and dropped before parsing.
        if (null == msg) {
            Logger.error("HonorPushServices", "Received message entity is null!");
            return;
        } else {
            Logger.info("HonorPushServices", "get Data: " + msg.getData()
                    + "\n getVersion: " + msg.getVersion() + "\n getMsgId: " + msg.getMsgId() + "\n getType: " + msg.getType());
        }
        // The message data must be JSON in the PushPayload shape, and the parsed result goes to
        // the dispatcher without a null check.
        PushPayload payload = JsonUtils.fromJson(PushPayload.class, msg.getData());
        PushDispatcher.dispatch(payload);
    }

    @Override
    public void onNewToken(String token) {
        Logger.verbose("HonorPushServices", "onNewToken received");
        // Empty or null tokens are dropped, whereas the Google service posts whatever token it
        // receives.
        if (!TextUtils.isEmpty(token)) {
            PushToken event = new PushToken(token, "honor");
            EventBus.getDefault().post(new UserEBusMsg<>(327939, event));
        }
    }
}
