// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): turns a host object into a service
// (toService) and a plugin's service into a host interface (fromService).
package com.bytedance.android.dy.sdk.api.service;

import java.lang.reflect.Type;

public abstract class DSServiceProvider {

    private final Type type;
    private final String packageName;
    private final String serviceName;

    public DSServiceProvider(Type type, String packageName, String serviceName) {
        this.type = type;
        this.packageName = packageName;
        this.serviceName = serviceName;
    }

    public Type getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public abstract DSService toService(Object obj);

    public abstract Object fromService(DSService service);
}
