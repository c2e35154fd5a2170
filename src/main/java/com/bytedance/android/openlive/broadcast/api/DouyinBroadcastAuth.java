/*
 * Static front for login, account-info and token-refresh requests that forwards each one to the
 * IBroadcastAuth held by BroadcastApiServiceManager. Each entry point looks the service up first.
 * When the service is absent, the caller's callback receives onFailed(4, "BroadcastAuthService is
 * null") and the request stops there. A non-null callback therefore always gets either the
 * forwarded call or that failure.
 */
package com.bytedance.android.openlive.broadcast.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class DouyinBroadcastAuth {

    /**
     * The service is looked up again on every call rather than cached. When callback is null, a
     * missing service goes unreported and only the null return signals it.
     */
    @Nullable
    private static IBroadcastAuth getBroadcastAuth(@Nullable DouyinBroadcastCallback callback) {
        IBroadcastAuth broadcastAuth = BroadcastApiServiceManager.getBroadcastAuth();
        if (broadcastAuth == null && callback != null) {
            callback.onFailed(4, "BroadcastAuthService is null");
        }
        return broadcastAuth;
    }

    public static void login(
            @NonNull Activity activity,
            boolean startLiveAfterLogin,
            boolean isMobileDataHint,
            boolean hidePrivacyCheckBox,
            @NonNull DouyinBroadcastCallback callback
    ) {
        IBroadcastAuth broadcastAuth = getBroadcastAuth(callback);
        if (broadcastAuth == null) return;

        broadcastAuth.login(
                activity, startLiveAfterLogin, isMobileDataHint, hidePrivacyCheckBox, callback
        );
    }

    public static void fetchAccountInfo(@NonNull DouyinBroadcastCallback callback) {
        IBroadcastAuth broadcastAuth = getBroadcastAuth(callback);
        if (broadcastAuth == null) return;

        broadcastAuth.fetchAccountInfo(callback);
    }

    /**
     * Reauthorization
     *
     * @param callback Callback
     */
    public static void refreshToken(@NonNull DouyinBroadcastCallback callback) {
        IBroadcastAuth broadcastAuth = getBroadcastAuth(callback);
        if (broadcastAuth == null) return;

        broadcastAuth.refreshToken(callback);
    }
}
