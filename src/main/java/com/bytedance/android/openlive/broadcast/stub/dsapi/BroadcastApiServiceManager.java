/*
 * Registers the broadcast service providers with DSServiceManager under one fixed package name,
 * and looks up typed interfaces through it. init builds each provider once and registers it with
 * the provider info for that provider's service name. get, getBroadcastApi and getBroadcastAuth
 * then ask DSServiceManager for an object of the requested class under the same package name.
 * Provider subclasses and functions added through register all use PACKAGE_NAME, so registrations
 * and lookups share one key.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi;

import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.dy.sdk.api.service.DSServiceManager;
import com.bytedance.android.dy.sdk.api.service.DSServiceProvider;
import com.bytedance.android.openlive.broadcast.api.IBroadcastApi;
import com.bytedance.android.openlive.broadcast.api.IBroadcastAuth;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.BroadcastApiProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.BroadcastAuthProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.DouyinBroadcastBridgeProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.DouyinBroadcastCallbackProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.DouyinBroadcastDelegateCallbackProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.DouyinBroadcastDelegateProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BroadcastApiServiceManager {

    /**
     * Used by the Provider constructor and by get and register, so every provider, lookup and
     * function carries this same package name.
     */
    public static final String PACKAGE_NAME = "host";

    /**
     * Set before any provider is registered, so every later call to init returns at once, even one
     * made after a registration that threw.
     */
    private static boolean hasInit = false;

    public static <T> T get(Class<T> clazz, Object data) {
        return DSServiceManager.get(PACKAGE_NAME, clazz, data);
    }

    @Nullable
    public static IBroadcastApi getBroadcastApi() {
        // Passes no extra data; the result is whatever DSServiceManager.get returns for
        // IBroadcastApi, which is why it is marked Nullable.
        return get(IBroadcastApi.class, null);
    }

    @Nullable
    public static IBroadcastAuth getBroadcastAuth() {
        return get(IBroadcastAuth.class, null);
    }

    public static void init() {
        if (hasInit) return;
        hasInit = true;
        List<Provider> providers = new ArrayList<>();

        providers.add(new BroadcastApiProvider());
        providers.add(new BroadcastAuthProvider());
        providers.add(new DouyinBroadcastCallbackProvider());
        providers.add(new DouyinBroadcastDelegateProvider());
        providers.add(new DouyinBroadcastDelegateCallbackProvider());
        providers.add(new DouyinBroadcastBridgeProvider());

        // Each provider supplies its own package and service names; the provider info is fetched
        // by service name, and the provider is registered there under its package name.
        for (DSServiceProvider provider : providers) {
            String packageName = provider.getPackageName();
            DSServiceManager.getProviderInfo(provider.getServiceName()).register(packageName, provider);
        }
    }

    public static void register(DSService service, String name, DSServiceFunction function) {
        service.register(PACKAGE_NAME, name, function);
    }

    public static abstract class Provider extends DSServiceProvider {

        public Provider(Type type, String serviceName) {
            super(type, PACKAGE_NAME, serviceName);
        }

    }
}
