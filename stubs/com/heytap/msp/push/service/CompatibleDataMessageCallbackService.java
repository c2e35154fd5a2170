// Stand-in for the HeyTap (OPPO) push SDK (com.heytap.msp.push, not served by any registry here): the service older (ColorOS) push versions hand data messages to;
// the app overrides processMessage. The platform's own delivery is not rebuilt.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
