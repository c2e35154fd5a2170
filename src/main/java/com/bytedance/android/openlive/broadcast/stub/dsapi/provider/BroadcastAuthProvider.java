/*
 * Adapts a DSService to IBroadcastAuth. fromService wraps a non-null service in Impl and returns
 * null otherwise; toService always returns null. Impl forwards each call through onInvoke by
 * method name. The getters convert the returned object with BroadcastJsonUtil.fromJson or a
 * Boolean check, while the callback-based methods pass the DouyinBroadcastCallback along and
 * return nothing.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.service.BroadcastJsonUtil;
import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.api.IBroadcastAuth;
import com.bytedance.android.openlive.broadcast.api.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.api.model.Token;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class BroadcastAuthProvider extends BroadcastApiServiceManager.Provider {

    public BroadcastAuthProvider() {
        super(IBroadcastAuth.class, "IBroadcastAuth");
    }

    @Override
    public DSService toService(Object obj) {
        return null;
    }

    @Override
    public Object fromService(DSService service) {
        if (service != null) return new Impl(service);
        return null;
    }

    public static class Impl implements IBroadcastAuth {

        @NonNull
        private final DSService service;

        public Impl(@NonNull DSService service) {
            this.service = service;
        }

        @Nullable
        @Override
        public Token getAccessToken() {
            // The raw onInvoke result is handed to BroadcastJsonUtil.fromJson with Token.class, so
            // it is mapped into a Token rather than cast.
            return BroadcastJsonUtil.fromJson(service.onInvoke("getAccessToken"), Token.class);
        }

        @Override
        public boolean isAuthorized() {
            Object result = service.onInvoke("isAuthorized");
            // Anything other than a Boolean, including a null result, is reported as not
            // authorized.
            if (result instanceof Boolean) return (Boolean) result;
            return false;
        }

        @Nullable
        @Override
        public AccountInfoResp getAccountInfo() {
            return BroadcastJsonUtil.fromJson(service.onInvoke("getAccountInfo"), AccountInfoResp.class);
        }

        @Override
        public void fetchAccountInfo(@NonNull DouyinBroadcastCallback callback) {
            // The account info comes back through callback; onInvoke's return value is ignored
            // here, unlike in getAccountInfo.
            service.onInvoke("fetchAccountInfo", callback);
        }

        @Override
        public void refreshToken(@NonNull DouyinBroadcastCallback callback) {
            service.onInvoke("refreshToken", callback);
        }

        @Override
        public void login(@NonNull Activity activity, boolean silence, boolean restart, boolean isProDouYin,
                          @NonNull DouyinBroadcastCallback callback) {
            // Sends the activity first, then silence, restart and isProDouYin in parameter order,
            // and the callback last.
            service.onInvoke("login", activity, silence, restart, isProDouYin, callback);
        }

        @Override
        public void quitLogin() {
            service.onInvoke("quitLogin");
        }
    }
}
