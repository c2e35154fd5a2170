// Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served by any registry here): the service the platform hands new tokens and data messages to; the app overrides the two hooks.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
