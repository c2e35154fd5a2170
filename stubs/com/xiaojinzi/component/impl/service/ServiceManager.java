// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): registry of services by interface class and optional name.
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.support.Callable;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {

    private static final String DEFAULT_NAME = "";

    private static final Map<Class<?>, Map<String, Callable<?>>> SERVICES = new HashMap<>();

    private ServiceManager() {
    }

    public static <T> void register(Class<T> type, Callable<? extends T> callable) {
        register(type, DEFAULT_NAME, callable);
    }

    /** A second registration under the same class and name replaces the first. */
    public static synchronized <T> void register(Class<T> type, String name, Callable<? extends T> callable) {
        if (type == null || callable == null) {
            throw new NullPointerException("type and callable must not be null");
        }
        SERVICES.computeIfAbsent(type, k -> new HashMap<>()).put(key(name), callable);
    }

    public static void unregister(Class<?> type) {
        unregister(type, DEFAULT_NAME);
    }

    public static synchronized void unregister(Class<?> type, String name) {
        Map<String, Callable<?>> byName = SERVICES.get(type);
        if (byName != null) {
            byName.remove(key(name));
            if (byName.isEmpty()) {
                SERVICES.remove(type);
            }
        }
    }

    /** The service registered for type without a name, or null. */
    public static <T> T get(Class<T> type) {
        return get(type, DEFAULT_NAME);
    }

    /** The service registered for type under name, or null. */
    public static <T> T get(Class<T> type, String name) {
        Callable<?> callable;
        synchronized (ServiceManager.class) {
            Map<String, Callable<?>> byName = SERVICES.get(type);
            callable = byName == null ? null : byName.get(key(name));
        }
        return callable == null ? null : type.cast(callable.get());
    }

    private static String key(String name) {
        return name == null ? DEFAULT_NAME : name;
    }
}
