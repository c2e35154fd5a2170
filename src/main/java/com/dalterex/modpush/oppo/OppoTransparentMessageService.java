/*
 * Receives data messages through CompatibleDataMessageCallbackService, passes each one to the base
 * class first, then logs it at verbose level.
 */
package com.dalterex.modpush.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.dalterex.libs.comnutils.utils.Logger;

public class OppoTransparentMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context, message);
        Logger.verbose("OppoTransparentMessageS","processMessage message = " + message);
    }

}
