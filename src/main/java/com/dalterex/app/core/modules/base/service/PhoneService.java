package com.dalterex.app.core.modules.base.service;

/**
 * The phone module: the phone's own services (network).
 */
public class PhoneService {

    public final NetworkMgr netMgr;

    public PhoneService() {
        this.netMgr = new NetworkMgr();
    }
}
