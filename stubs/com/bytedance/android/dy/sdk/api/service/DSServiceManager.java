// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the registry that joins the host's
// providers to the services the loaded plugin (stand-in: DSPlugin) publishes. With no plugin loaded every get
// answers null, as the SDK does.
package com.bytedance.android.dy.sdk.api.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DSServiceManager {

    private static final Map<String, ProviderInfo> INFOS = new ConcurrentHashMap<>();
    private static final Map<String, DSService> PUBLISHED = new ConcurrentHashMap<>();

    private DSServiceManager() {
    }

    public static ProviderInfo getProviderInfo(String serviceName) {
        return INFOS.computeIfAbsent(serviceName, k -> new ProviderInfo());
    }

    /** A plugin publishes its service under the service name the host's providers use. */
    public static void publish(DSService service) {
        PUBLISHED.put(service.getName(), service);
    }

    public static void unpublishAll() {
        PUBLISHED.clear();
    }

    /** The plugin's service named after clazz, seen through the host's provider; null when absent. */
    public static <T> T get(String packageName, Class<T> clazz, Object data) {
        String serviceName = clazz.getSimpleName();
        ProviderInfo info = INFOS.get(serviceName);
        DSService service = PUBLISHED.get(serviceName);
        if (info == null || service == null) {
            return null;
        }
        DSServiceProvider provider = info.providers.get(packageName);
        Object obj = provider == null ? null : provider.fromService(service);
        return clazz.isInstance(obj) ? clazz.cast(obj) : null;
    }

    /** A host object turned into a service by the provider registered for serviceName; null when none. */
    public static DSService toService(String packageName, String serviceName, Object obj) {
        ProviderInfo info = INFOS.get(serviceName);
        DSServiceProvider provider = info == null ? null : info.providers.get(packageName);
        return provider == null ? null : provider.toService(obj);
    }

    public static final class ProviderInfo {
        final Map<String, DSServiceProvider> providers = new ConcurrentHashMap<>();

        public void register(String packageName, DSServiceProvider provider) {
            providers.put(packageName, provider);
        }
    }
}
