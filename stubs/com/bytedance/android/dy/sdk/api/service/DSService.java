// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): a service is a named set of
// functions, called by name across the host/plugin line.
package com.bytedance.android.dy.sdk.api.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DSService {

    private final String name;
    private final Map<String, DSServiceFunction> functions = new ConcurrentHashMap<>();

    public DSService(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void register(String packageName, String functionName, DSServiceFunction function) {
        functions.put(functionName, function);
    }

    /** Calls the function registered under functionName; null when there is none. */
    public Object onInvoke(String functionName, Object... args) {
        DSServiceFunction function = functions.get(functionName);
        return function == null ? null : function.onInvoke(args);
    }
}
