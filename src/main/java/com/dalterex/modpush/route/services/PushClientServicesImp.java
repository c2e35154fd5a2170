package com.dalterex.modpush.route.services;

import push.PushClient;

import android.content.Context;

import com.xiaojinzi.component.anno.ServiceAnno;

import pushservice.PushClientService;

@ServiceAnno(PushClientService.class)
public class PushClientServicesImp implements PushClientService {

    /**
     * Built on the first getPushClient call and reused; only that first caller's Context is ever
     * kept.
     */
    private PushClient iPushClient;

    @Override
    public PushClient getPushClient(Context context) {
        if (iPushClient == null) {
            iPushClient = new pushimpl.PushClientImpl(context);
        }
        return iPushClient;
    }
}
