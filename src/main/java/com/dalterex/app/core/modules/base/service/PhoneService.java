package com.dalterex.app.core.modules.base.service;

import android.content.Context;

/**
 * The phone module: the phone's own services (network).
 */
public class PhoneService {

    public final NetworkMgr netMgr;

    public PhoneService(Context context) {
        this.netMgr = new NetworkMgr(context);
    }
}
