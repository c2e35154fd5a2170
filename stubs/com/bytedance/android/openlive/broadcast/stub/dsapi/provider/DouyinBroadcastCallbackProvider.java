// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): turns a host DouyinBroadcastCallback into
// a service the plugin calls back through.
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class DouyinBroadcastCallbackProvider extends BroadcastApiServiceManager.Provider {

    public DouyinBroadcastCallbackProvider() {
        super(DouyinBroadcastCallback.class, "DouyinBroadcastCallback");
    }

    @Override
    public DSService toService(Object obj) {
        if (!(obj instanceof DouyinBroadcastCallback)) return null;
        final DouyinBroadcastCallback callback = (DouyinBroadcastCallback) obj;
        DSService service = new DSService(getServiceName());
        BroadcastApiServiceManager.register(service, "onSuccess", new DSServiceFunction() {
            @Override
            public Object onInvoke(Object... args) {
                callback.onSuccess();
                return null;
            }
        });
        BroadcastApiServiceManager.register(service, "onFailed", new DSServiceFunction() {
            @Override
            public Object onInvoke(Object... args) {
                callback.onFailed((Integer) args[0], (String) args[1]);
                return null;
            }
        });
        BroadcastApiServiceManager.register(service, "onUpdate", new DSServiceFunction() {
            @Override
            public Object onInvoke(Object... args) {
                callback.onUpdate((Integer) args[0], (String) args[1]);
                return null;
            }
        });
        return service;
    }

    @Override
    public Object fromService(DSService service) {
        return null;
    }
}
