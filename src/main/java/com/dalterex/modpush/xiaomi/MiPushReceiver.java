/*
 * Handles Xiaomi push SDK callbacks. A successful register command gives a registration ID, which
 * is wrapped as a xiaomi-tagged push token and posted on the default EventBus. A clicked
 * notification's content is parsed from JSON into a payload and handed to the dispatcher. Other
 * command results are only logged, and arrived notifications are ignored.
 */
package com.dalterex.modpush.xiaomi;

import pushmodel.PushToken;
import org.greenrobot.eventbus.EventBus;
import pushmodel.PushPayload;

import android.content.Context;

import com.dalterex.app.core.fw.msg.UserEBusMsg;
import com.dalterex.libs.comnutils.utils.JsonUtils;
import com.dalterex.libs.comnutils.utils.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import pushdispatch.PushDispatcher;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {

    private static final String TAG = "MiPushReceiver";


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger.info(TAG,message.toString());
        //如果为注册命令 且 具有注册ID则分发
        if("register".equals(message.getCommand()) && message.getResultCode()==0L){
            List<String> arguments = message.getCommandArguments();
            // The registration ID is the first command argument; a null or empty argument list
            // posts nothing even when the command succeeded.
            if(arguments!=null && !arguments.isEmpty()){
                String regId = arguments.get(0);
                PushToken pushToken = new PushToken(regId,"xiaomi");
                EventBus.getDefault().post(new UserEBusMsg<>(327939, pushToken));
            }

        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.info(TAG,message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.debug(TAG, "onNotificationMessageClicked: " + message);
        // The message content is expected to be JSON matching PushPayload; the parsed result goes
        // straight to the dispatcher with no check of its own.
        PushPayload payload = JsonUtils.fromJson(PushPayload.class, message.getContent());
        PushDispatcher.dispatch(payload);
    }
}
