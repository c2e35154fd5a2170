// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdk, a vendor zip not served by any registry here): the app's registration (client id, redirect URI, scope).
package com.baidu.oauth.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public final Context context;
    public final String clientId;
    public final String redirectUri;
    public final String scope;
    private boolean debug;

    public AuthInfo(Context context, String clientId, String redirectUri, String scope) {
        this.context = context.getApplicationContext();
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.scope = scope;
    }

    public void isDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
