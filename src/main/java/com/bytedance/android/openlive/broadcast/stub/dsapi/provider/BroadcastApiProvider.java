/*
 * Adapts a DSService to the IBroadcastApi interface. fromService wraps the service in Impl, and
 * each Impl method forwards its call as onInvoke with the method name as a string, followed by the
 * arguments in parameter order. toService returns null, so this provider only turns services into
 * IBroadcastApi objects, never the reverse.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastBridge;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastParams;
import com.bytedance.android.openlive.broadcast.api.IBroadcastApi;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

import java.util.Map;

import org.json.JSONObject;

public class BroadcastApiProvider extends BroadcastApiServiceManager.Provider {

    public BroadcastApiProvider() {
        super(IBroadcastApi.class, "IBroadcastApi");
    }

    @Override
    public DSService toService(Object obj) {
        return null;
    }

    @Override
    public Object fromService(DSService service) {
        return new Impl(service);
    }

    /**
     * Holds no state beyond the service; each method forwards the call and drops whatever onInvoke
     * returns.
     */
    public static class Impl implements IBroadcastApi {

        @NonNull
        private final DSService service;

        public Impl(@NonNull DSService service) {
            this.service = service;
        }

        @Override
        public void init(DouyinBroadcastParams param, Map<String, Object> extra) {
            // Keys the call by the literal method name, so renaming an interface method does not
            // change what is sent unless this string changes too.
            service.onInvoke("init", param, extra);
        }

        @Override
        public void startBroadcastWithDialog(@NonNull Activity context, boolean isLandscape, @Nullable Map<String, String> extra,
                                             LiveAngle target, CamType position, @NonNull DouyinBroadcastBridge bridge) {
            // The enum arguments go out as LiveAngle.value and CamType.value rather than as enum
            // objects; the activity, flag, map and bridge are passed through unchanged.
            service.onInvoke("startBroadcastWithDialog", context, isLandscape, extra, LiveAngle.value(target), CamType.value(position), bridge);
        }

        @Override
        @Nullable
        public void pauseBroadcast() {
            service.onInvoke("pauseBroadcast");
        }

        @Override
        @Nullable
        public void resumeBroadcast() {
            service.onInvoke("resumeBroadcast");
        }

        @Override
        @Nullable
        public void turnOffBroadcast() {
            service.onInvoke("turnOffBroadcast");
        }

        @Override
        public void sendEvent(@NonNull String eventName, @Nullable JSONObject data) {
            service.onInvoke("sendEvent", eventName, data);
        }
    }
}
