/*
 * Receives callbacks from the vivo push SDK. Only registration-ID delivery adds behaviour: it logs
 * the ID and, if the ID is non-empty, posts it as a vivo-tagged push token on the default
 * EventBus. The other overrides just defer to the SDK base class.
 */
package com.dalterex.modpush.vivo;

import pushmodel.PushToken;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.dalterex.app.core.fw.msg.UserEBusMsg;
import com.dalterex.libs.comnutils.utils.Logger;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class ViVoPushReceive extends OpenClientPushMessageReceiver {

    private static final String TAG = "ViVoPushReceive";

    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage message) {
        super.onForegroundMessageArrived(message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        super.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
        Logger.info(TAG, "onReceiveRegId =" + regId);
        // Null or empty IDs are still logged but never posted, so subscribers never receive a
        // blank token.
        if (!TextUtils.isEmpty(regId)) {
            PushToken pushToken = new PushToken(regId, "vivo");
            // Event code 327939 is the same one the Xiaomi receiver posts, so one subscriber can
            // take tokens from either vendor, telling them apart by the token's vendor string.
            EventBus.getDefault().post(new UserEBusMsg<>(327939, pushToken));
        }
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        super.onTransmissionMessage(context, message);

    }
}
