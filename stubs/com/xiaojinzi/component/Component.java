// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): entry point holding the config and doing field injection.
package com.xiaojinzi.component;

import android.app.Application;

import com.xiaojinzi.component.support.Inject;

public final class Component {

    private static volatile Config config;
    private static volatile boolean debug;

    private Component() {
    }

    /** Stores the config; a later call replaces it (each Robolectric test creates a new Application). */
    public static void init(boolean isDebug, Config config) {
        if (config == null) {
            throw new NullPointerException("config == null");
        }
        Component.debug = isDebug;
        Component.config = config;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Config getConfig() {
        Config current = config;
        if (current == null) {
            throw new IllegalStateException("Component.init(boolean, Config) has not been called");
        }
        return current;
    }

    public static Application getApplication() {
        return getConfig().getApplication();
    }

    /** Runs the generated {@code <TargetClass>_inject}, if there is one. */
    @SuppressWarnings("unchecked")
    public static void inject(Object target) {
        if (target == null) {
            return;
        }
        Class<?> injectClass;
        try {
            injectClass = Class.forName(target.getClass().getName() + "_inject", true,
                    target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        Inject<Object> inject;
        try {
            inject = (Inject<Object>) injectClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + injectClass.getName(), e);
        }
        inject.injectAttrValue(target);
        inject.injectService(target);
    }
}
