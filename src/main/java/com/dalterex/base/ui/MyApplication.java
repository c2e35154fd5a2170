/*
 * Initialises the process in order: it keeps a static reference to itself, starts DalterexSDK,
 * starts the router component with a debug flag read from the application info, then registers the
 * listed module hosts. A lifecycle callback keeps currentContext on the last resumed activity and
 * falls back to the application when that activity is destroyed.
 */
package com.dalterex.base.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.base.route.constant.ModuleHost;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.Config;
import com.xiaojinzi.component.impl.application.ModuleManager;

/**
 * The app's Application: sets up the app's core, then the router, and registers every module host
 * whose generated tables are in the build.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate. Before that, getInstance returns null and getAppContext throws
     * NullPointerException.
     */
    private static MyApplication instance;

    /** The activity in front (last resumed), for code that needs an activity context. */
    public Context currentContext;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Starts as the application, so currentContext is not null before the first activity
        // resumes.
        currentContext = this;
        DalterexSDK.init(this);
        // The bitwise test is true only when the FLAG_DEBUGGABLE bit is set, as in debuggable
        // builds, and it becomes the router's debug switch.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The router is started, with "router" as its default scheme, before any module host is
        // registered.
        Component.init(debug, Config.with(this).defaultScheme("router").build());
        ModuleManager.getInstance().registerArr(ModuleHost.HOST_APP, ModuleHost.HOST_MOD_BASE,
                ModuleHost.HOST_MOD_EDITOR, ModuleHost.HOST_MOD_BAIDUPAN, ModuleHost.HOST_MOD_WEB,
                ModuleHost.HOST_MOD_PUSH, ModuleHost.HOST_MOD_VIP, ModuleHost.HOST_MOD_GOOGLEDRIVE,
                ModuleHost.HOST_MOD_QUICK_LOGIN, ModuleHost.HOST_MOD_PLATFORM_LIVE,
                ModuleHost.HOST_MOD_BAIDUMAP, ModuleHost.HOST_MOD_REVIEW);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentContext = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the current activity is replaced, so destroying a background activity
                // leaves the front one in place. A paused but not destroyed activity stays current
                // until another resumes.
                if (currentContext == activity) {
                    currentContext = MyApplication.this;
                }
            }
        });
    }
}
