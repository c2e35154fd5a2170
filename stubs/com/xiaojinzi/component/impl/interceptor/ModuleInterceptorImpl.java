// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): base of the generated <Host>InterceptorGenerated tables (interceptor name -> class).
package com.xiaojinzi.component.impl.interceptor;

import com.xiaojinzi.component.impl.RouterInterceptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ModuleInterceptorImpl {

    protected Map<String, Class<? extends RouterInterceptor>> interceptorMap = new HashMap<>();

    private boolean initialized;

    public abstract String getHost();

    /** Subclasses put their named interceptors into interceptorMap here. */
    protected void initInterceptorMap() {
    }

    /** The filled name -> class map; initInterceptorMap runs once, on the first call. */
    public synchronized Map<String, Class<? extends RouterInterceptor>> getInterceptorMap() {
        if (!initialized) {
            initialized = true;
            initInterceptorMap();
        }
        return interceptorMap;
    }

    /** Global interceptors are accepted by the tables but not run by this stand-in. */
    public List<InterceptorBean> globalInterceptorList() {
        return Collections.emptyList();
    }
}
