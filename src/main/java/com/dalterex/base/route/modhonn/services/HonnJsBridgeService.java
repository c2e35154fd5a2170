/*
 * Has the same shape as JsBridgeService: it returns a JSBridge for an Activity and
 * SubmitDataCallback.
 */
package com.dalterex.base.route.modhonn.services;

import android.app.Activity;

import com.dalterex.base.fw.web.jsbridge.SubmitDataCallback;
import com.dalterex.base.fw.web.jsbridge.JSBridge;

public interface HonnJsBridgeService {
    JSBridge getJSBridge(Activity activity, SubmitDataCallback submitDataCallback);

}
