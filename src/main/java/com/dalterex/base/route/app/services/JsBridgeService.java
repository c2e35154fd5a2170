/*
 * Returns a JSBridge for an Activity and SubmitDataCallback, the same pair its constructor
 * takes.
 */
package com.dalterex.base.route.app.services;

import android.app.Activity;

import com.dalterex.base.fw.web.jsbridge.SubmitDataCallback;
import com.dalterex.base.fw.web.jsbridge.JSBridge;

public interface JsBridgeService {
    JSBridge getSuiChePaiJSBridge(Activity activity, SubmitDataCallback submitDataCallback);

}
