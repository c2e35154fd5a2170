package com.dalterex.app.core.modules.base;

import android.app.Application;
import android.content.Context;

import com.dalterex.app.core.modules.base.service.ConfigMgr;
import com.dalterex.app.core.AccountType;
import com.dalterex.app.core.AppMode;
import com.dalterex.app.core.modules.base.service.PhoneService;
import com.dalterex.app.core.modules.camera.service.CameraService;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's core: holds the application context for the modules. MyApplication sets it up first.
 */
public final class DalterexSDK {

    public static Context context;
    public static AppMode appMode = AppMode.dalterex;
    public static AccountType accountType = AccountType.domestic;
    private static final Map<Class<?>, Object> modules = new HashMap<>();

    public static ConfigMgr configMgr;

    private DalterexSDK() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
        configMgr = new ConfigMgr(context);
        synchronized (DalterexSDK.class) {
            modules.clear();
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The app's module of the given type, made on first use and kept: the camera and phone services
     * with the app context, any other through its no-arg constructor.
     */
    public static synchronized <T> T getModule(Class<T> type) {
        Object module = modules.get(type);
        if (module == null) {
            if (type == CameraService.class) {
                module = new CameraService(context);
            } else if (type == PhoneService.class) {
                module = new PhoneService(context);
            } else {
                try {
                    module = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create module " + type.getName(), e);
                }
            }
            modules.put(type, module);
        }
        return type.cast(module);
    }

    /** The module registered under that name ("module_phone", "module_camera"), or null. */
    public static Object getModule(String name) {
        if ("module_phone".equals(name)) {
            return getModule(PhoneService.class);
        }
        if ("module_camera".equals(name)) {
            return getModule(CameraService.class);
        }
        return null;
    }
}
