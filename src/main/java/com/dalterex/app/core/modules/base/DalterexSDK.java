package com.dalterex.app.core.modules.base;

import android.app.Application;
import android.content.Context;

import com.dalterex.app.core.modules.base.service.ConfigMgr;

/**
 * The app's core: holds the application context for the modules. MyApplication sets it up first.
 */
public final class DalterexSDK {

    public static Context context;

    public static ConfigMgr configMgr;

    private DalterexSDK() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
        configMgr = new ConfigMgr(context);
    }

    public static Context getContext() {
        return context;
    }
}
