// Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served by any registry here). Honor's push service is a
// platform that can't be had here: this stand-in says it is supported on Honor devices only and, once init has
// run, gives the app a token of its own that it keeps for the install (as a registration would).
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public final class HonorPushClient {

    /** Error code when the client is used before init. */
    public static final int ERROR_NOT_INITIALIZED = 8001001;

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private Context context;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return "honor".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public synchronized void init(Context context, boolean autoInitToken) {
        this.context = context.getApplicationContext();
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        Context ctx;
        synchronized (this) {
            ctx = context;
        }
        if (ctx == null) {
            callback.onFailure(ERROR_NOT_INITIALIZED, "push client not initialized");
            return;
        }
        SharedPreferences prefs = ctx.getSharedPreferences("honor_push_standin", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        callback.onSuccess(token);
    }
}
