package com.dalterex.app.core.modules.base;

import android.app.Application;
import android.content.Context;

import com.dalterex.app.core.modules.base.service.PhoneService;
import com.dalterex.app.core.modules.camera.service.CameraService;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's core: holds the application context for the modules. MyApplication sets it up first.
 */
public final class DalterexSDK {

    public static Context context;

    private DalterexSDK() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    private static final Map<Class<?>, Object> MODULES = new HashMap<>();

    /** The app's module of that class (camera, phone), made once with the app context. */
    public static synchronized <T> T getModule(Class<T> type) {
        Object module = MODULES.get(type);
        if (module == null) {
            if (type == CameraService.class) {
                module = new CameraService(context);
            } else if (type == PhoneService.class) {
                module = new PhoneService(context);
            } else {
                return null;
            }
            MODULES.put(type, module);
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
