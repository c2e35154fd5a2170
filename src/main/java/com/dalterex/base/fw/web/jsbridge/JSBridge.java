/*
 * Abstract base for an object exposed to page JavaScript. It holds the Activity and
 * SubmitDataCallback for subclasses to use when handling postMessage.
 */
package com.dalterex.base.fw.web.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public abstract class JSBridge {
    protected final Activity activity;
    protected final SubmitDataCallback submitDataCallback;
    public JSBridge(Activity activity,SubmitDataCallback submitDataCallback) {
        this.activity = activity;
        this.submitDataCallback = submitDataCallback;
    }

    @JavascriptInterface
    public abstract void postMessage(String data);
}
