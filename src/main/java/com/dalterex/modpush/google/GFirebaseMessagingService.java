/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages are only logged: the sender, the
 * notification body if present, and the data map if non-empty. A new registration token is wrapped
 * as a PushToken tagged "google" and posted on the default EventBus.
 */
package com.dalterex.modpush.google;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalterex.app.core.fw.msg.UserEBusMsg;
import com.dalterex.libs.comnutils.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import pushmodel.PushToken;

public class GFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Logger.debug("GFirebaseMessagingService","From: " + message.getFrom());

        // Check if message contains a notification payload.
        if (message.getNotification() != null) {
            Logger.debug("GFirebaseMessagingService","Message Notification Body: " + message.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (!message.getData().isEmpty()) {
            Logger.debug("GFirebaseMessagingService","Message data payload: " + message.getData());
        }

    }

    @Override
    public void onNewToken(String token) {
        Logger.debug("GFirebaseMessagingService","onNewToken token received");
        PushToken event = new PushToken(token, "google");
        // Posts with the same event code as the Honor service, so a subscriber receives tokens
        // from either provider and can tell them apart by the source tag.
        EventBus.getDefault().post(new UserEBusMsg<>(327939, event));
    }
}
