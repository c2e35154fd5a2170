/*
 * Registers this class with the component framework as the push-client service; it builds one push
 * client on the first call and returns that same client on every later call.
 */
package com.dalterex.modpush.route.services;

import com.dalterex.app.core.libs.push.IPushClient;

import android.content.Context;

import com.xiaojinzi.component.anno.ServiceAnno;

import com.dalterex.base.route.modpush.services.PushClientServices;

@ServiceAnno(PushClientServices.class)
public class PushClientServicesImp implements PushClientServices {

    private IPushClient iPushClient;

    @Override
    public IPushClient getPushClient(Context context) {
        // Only the first call's context reaches the constructor; later contexts are ignored
        // because the cached client is returned as is.
        if (iPushClient == null) {
            iPushClient = new pushimpl.PushClientImpl(context);
        }
        return iPushClient;
    }
}
