// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): base of the generated <Host>RouterGenerated tables.
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;

import java.util.HashMap;
import java.util.Map;

public abstract class ModuleRouterImpl {

    protected final Map<String, RouterBean> routerBeanMap = new HashMap<>();

    private boolean initialized;

    public abstract String getHost();

    /** Subclasses fill routerBeanMap here, keyed by scheme + "://" + host + "/" + path. */
    protected void initMap() {
    }

    /** The filled table; initMap runs once, on the first call. */
    public synchronized Map<String, RouterBean> getRouterMap() {
        if (!initialized) {
            initialized = true;
            initMap();
        }
        return routerBeanMap;
    }
}
