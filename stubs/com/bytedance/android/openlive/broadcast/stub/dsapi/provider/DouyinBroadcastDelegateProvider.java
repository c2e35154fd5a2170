// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): the delegate's provider (the host hands the plugin no delegate here).
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastDelegate;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class DouyinBroadcastDelegateProvider extends BroadcastApiServiceManager.Provider {

    public DouyinBroadcastDelegateProvider() {
        super(DouyinBroadcastDelegate.class, "DouyinBroadcastDelegate");
    }

    @Override
    public DSService toService(Object obj) {
        return null;
    }

    @Override
    public Object fromService(DSService service) {
        return null;
    }
}
