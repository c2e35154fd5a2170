/*
 * Turns a local DouyinBroadcastBridge into a DSService so it can be handed across the service
 * boundary. toService creates a service named after this provider and registers one function,
 * "handle", that forwards to the bridge. fromService returns null, so this provider only works in
 * that one direction.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastBridge;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

import org.json.JSONObject;

public class DouyinBroadcastBridgeProvider extends BroadcastApiServiceManager.Provider {

    public DouyinBroadcastBridgeProvider() {
        super(DouyinBroadcastBridge.class, "DouyinBroadcastBridge");
    }

    @Override
    public DSService toService(Object obj) {
        // Anything that is not a bridge, including null, yields no service.
        if (!(obj instanceof DouyinBroadcastBridge)) return null;
        DouyinBroadcastBridge bridge = (DouyinBroadcastBridge) obj;
        DSService service = new DSService(getServiceName());
        // The function is registered through the manager, so it carries the shared package name.
        BroadcastApiServiceManager.register(service, "handle", new Handle(bridge));
        return service;
    }

    @Override
    public Object fromService(DSService service) {
        return null;
    }

    public static class Handle extends DSServiceFunction {

        private final DouyinBroadcastBridge bridge;

        private Handle(DouyinBroadcastBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public Object onInvoke(Object... objects) {
            // A missing or non-String first argument drops the call, while a missing or
            // non-JSONObject second argument is passed on as null. For example, onInvoke("start")
            // calls bridge.handle("start", null), and onInvoke(5, json) calls nothing.
            Object temp = objects.length > 0 ? objects[0] : null;
            String eventName = temp instanceof String ? (String) temp : null;
            if (eventName == null) return null;
            temp = objects.length > 1 ? objects[1] : null;
            JSONObject params = temp instanceof JSONObject ? (JSONObject) temp : null;
            if (bridge != null) bridge.handle(eventName, params);
            // Always returns null, so nothing from handle goes back to the caller.
            return null;
        }
    }
}
