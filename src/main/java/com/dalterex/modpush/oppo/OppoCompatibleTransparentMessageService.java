/*
 * Receives data messages through DataMessageCallbackService, lets the base class process each one
 * first, and then logs the message at verbose level.
 */
package com.dalterex.modpush.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.dalterex.libs.comnutils.utils.Logger;

public class OppoCompatibleTransparentMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context, message);
        Logger.verbose("OppoCompatibleTransparentMessageService","processMessage message = " + message);
    }
}
