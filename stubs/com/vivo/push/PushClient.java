// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry here). vivo's push service is a
// platform that can't be had here: this stand-in says it is supported on vivo devices only; once initialized
// with the privacy statement agreed and turned on, it gives the app a registration id of its own that it keeps
// for the install.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public final class PushClient {

    /** State/error code: the client was not initialized. */
    public static final int STATE_NOT_INITIALIZED = 101;

    private static PushClient instance;

    private final Context context;
    private boolean initialized;
    private boolean turnedOn;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public synchronized void initialize(PushConfig config) throws VivoPushException {
        if (config == null || !config.isAgreePrivacyStatement()) {
            throw new VivoPushException("privacy statement not agreed");
        }
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        int state;
        synchronized (this) {
            turnedOn = initialized;
            state = initialized ? 0 : STATE_NOT_INITIALIZED;
        }
        listener.onStateChanged(state);
    }

    public void getRegId(IPushQueryActionListener listener) {
        synchronized (this) {
            if (!turnedOn) {
                listener.onFail(STATE_NOT_INITIALIZED);
                return;
            }
        }
        SharedPreferences prefs = context.getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regId", regId).apply();
        }
        listener.onSuccess(regId);
    }
}
