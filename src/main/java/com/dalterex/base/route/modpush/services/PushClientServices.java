/*
 * Declares a single lookup that returns an IPushClient for a given Android Context.
 */
package com.dalterex.base.route.modpush.services;

import android.content.Context;

import com.dalterex.app.core.libs.push.IPushClient;

public interface PushClientServices {
    public IPushClient getPushClient(Context context);
}
