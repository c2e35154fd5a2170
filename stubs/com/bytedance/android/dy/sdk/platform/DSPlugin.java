// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the broadcast plugin itself
// (com.byted.broadcast.lite), a live-streaming platform that is not rebuilt. This plain stand-in publishes the
// two services the host calls: IBroadcastAuth (login marks the account authorised, quitLogin clears it) and
// IBroadcastApi (init answers the params callback; startBroadcastWithDialog opens a room with a new id and push
// address and reports it through the host's bridge, or an error when unauthorised; turnOffBroadcast closes it).
package com.bytedance.android.dy.sdk.platform;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.dy.sdk.api.service.DSServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public final class DSPlugin {

    public static final String PACKAGE_NAME = "com.byted.broadcast.lite";
    /** Error code of a call that needs an authorised account. */
    public static final int USER_UNAUTHORIZED = 4019002;
    private static final String HOST = "host";

    private static volatile boolean authorized;
    private static volatile DSService liveBridge;
    private static volatile String roomId;

    private DSPlugin() {
    }

    static synchronized void install() {
        DSService auth = new DSService("IBroadcastAuth");
        fn(auth, "login", args -> {
            authorized = true;
            callback(args[args.length - 1], "onSuccess");
            return null;
        });
        fn(auth, "isAuthorized", args -> authorized);
        fn(auth, "quitLogin", args -> {
            authorized = false;
            return null;
        });
        DSService api = new DSService("IBroadcastApi");
        fn(api, "init", args -> {
            Object cb = args.length > 1 && args[1] instanceof Map ? ((Map<?, ?>) args[1]).get("init_callback") : null;
            callback(cb, "onUpdate", 100, "params ready");
            callback(cb, "onSuccess");
            return null;
        });
        fn(api, "startBroadcastWithDialog", args -> {
            DSService bridge = DSServiceManager.toService(HOST, "DouyinBroadcastBridge", args[args.length - 1]);
            liveBridge = bridge;
            JSONObject params = new JSONObject();
            try {
                if (!authorized) {
                    params.put("statusCode", USER_UNAUTHORIZED);
                    params.put("prompts", "unauthorized");
                    invoke(bridge, "handle", "D2H_OnError", params);
                    return null;
                }
                roomId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                params.put("statusCode", 0);
                params.put("roomId", roomId);
                params.put("pushUrl", "rtmp://localhost/live/" + roomId);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            invoke(bridge, "handle", "D2H_OnCreateResult", params);
            return null;
        });
        fn(api, "turnOffBroadcast", args -> {
            if (roomId != null) {
                roomId = null;
                JSONObject params = new JSONObject();
                try {
                    params.put("code", 0);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                invoke(liveBridge, "handle", "D2H_OnClosed", params);
            }
            return null;
        });
        fn(api, "pauseBroadcast", args -> null);
        fn(api, "resumeBroadcast", args -> null);
        fn(api, "sendEvent", args -> null);
        DSServiceManager.publish(auth);
        DSServiceManager.publish(api);
    }

    private interface Fn {
        Object call(Object[] args);
    }

    private static void fn(DSService service, String name, Fn fn) {
        service.register(PACKAGE_NAME, name, new DSServiceFunction() {
            @Override
            public Object onInvoke(Object... args) {
                return fn.call(args);
            }
        });
    }

    private static void callback(Object hostCallback, String name, Object... args) {
        invoke(DSServiceManager.toService(HOST, "DouyinBroadcastCallback", hostCallback), name, args);
    }

    private static void invoke(DSService service, String name, Object... args) {
        if (service != null) {
            service.onInvoke(name, args);
        }
    }
}
