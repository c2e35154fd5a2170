// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): registers module hosts synchronously by loading their generated tables by reflection.
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.ModuleRouterImpl;
import com.xiaojinzi.component.impl.RouterInterceptor;
import com.xiaojinzi.component.impl.fragment.ModuleFragmentImpl;
import com.xiaojinzi.component.impl.interceptor.ModuleInterceptorImpl;
import com.xiaojinzi.component.impl.service.ModuleServiceImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Registers each host once, synchronously: it loads the host's generated module-app (or Default),
 * service, router, interceptor and fragment tables by Class.forName and a no-argument constructor,
 * skips absent ones, starts the app, service and fragment tables, and merges routes and
 * interceptors into maps that lookups read under the same lock. A table that exists but cannot be
 * built throws IllegalStateException, and because the host is marked first, a later register call
 * for it then does nothing.
 */
public final class ModuleManager {

    private static final String IMPL_PACKAGE = "com.xiaojinzi.component.impl";

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final Set<String> registeredHosts = new HashSet<>();
    private final Map<String, RouterBean> routerMap = new HashMap<>();
    private final Map<String, Class<? extends RouterInterceptor>> interceptorMap = new HashMap<>();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void registerArr(String... hosts) {
        if (hosts == null) {
            return;
        }
        for (String host : hosts) {
            register(host);
        }
    }

    /**
     * Loads, for this host, each generated table that exists (module app, service, router, interceptor,
     * fragment) and registers it right away. Absent tables are skipped; a host registered before is ignored.
     */
    public void register(String host) {
        if (host == null || host.isEmpty()) {
            throw new IllegalArgumentException("host must not be empty");
        }
        synchronized (this) {
            if (!registeredHosts.add(host)) {
                return;
            }
        }
        Application application = Component.getApplication();
        String name = classNamePart(host);

        ModuleApplicationImpl moduleApp = create(IMPL_PACKAGE + ".application." + name + "ModuleAppGenerated",
                ModuleApplicationImpl.class);
        if (moduleApp == null) {
            moduleApp = create(IMPL_PACKAGE + ".application." + name + "ModuleAppGeneratedDefault",
                    ModuleApplicationImpl.class);
        }
        if (moduleApp != null) {
            moduleApp.onCreate(application);
        }

        ModuleServiceImpl service = create(IMPL_PACKAGE + ".service." + name + "ServiceGenerated",
                ModuleServiceImpl.class);
        if (service != null) {
            service.onCreate(application);
        }

        ModuleRouterImpl router = create(IMPL_PACKAGE + "." + name + "RouterGenerated", ModuleRouterImpl.class);
        if (router != null) {
            Map<String, RouterBean> routes = router.getRouterMap();
            synchronized (this) {
                routerMap.putAll(routes);
            }
        }

        ModuleInterceptorImpl interceptors = create(IMPL_PACKAGE + ".interceptor." + name + "InterceptorGenerated",
                ModuleInterceptorImpl.class);
        if (interceptors != null) {
            Map<String, Class<? extends RouterInterceptor>> named = interceptors.getInterceptorMap();
            synchronized (this) {
                interceptorMap.putAll(named);
            }
        }

        ModuleFragmentImpl fragments = create(IMPL_PACKAGE + ".fragment." + name + "FragmentGenerated",
                ModuleFragmentImpl.class);
        if (fragments != null) {
            fragments.onCreate(application);
        }
    }

    /** The route registered under scheme + "://" + host + "/" + path, or null. */
    public synchronized RouterBean findRouterBean(String url) {
        return routerMap.get(url);
    }

    /** The page interceptor class registered under name, or null. */
    public synchronized Class<? extends RouterInterceptor> findInterceptorClass(String name) {
        return interceptorMap.get(name);
    }

    /** "modgoogledrive" -> "Modgoogledrive"; characters other than letters and digits become '_'. */
    private static String classNamePart(String host) {
        StringBuilder sb = new StringBuilder(host.length());
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            sb.append(Character.isLetterOrDigit(c) ? c : '_');
        }
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        return sb.toString();
    }

    private static <T> T create(String className, Class<T> type) {
        Class<?> found;
        try {
            found = Class.forName(className, true, ModuleManager.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return type.cast(found.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }
}
