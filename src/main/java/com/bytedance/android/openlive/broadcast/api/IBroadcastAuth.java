/*
 * Contract for the plugin-side account service that DouyinBroadcastAuth forwards to. It covers
 * login, logout, authorization state, and account and token lookups.
 */
package com.bytedance.android.openlive.broadcast.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.api.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.api.model.Token;

public interface IBroadcastAuth {

    /**
     * Error code for an unauthorized user.
     */
    int USER_UNAUTHORIZED = 4019002;

    /**
     * Both getters are nullable, so callers must handle a missing account or token.
     */
    @Nullable
    AccountInfoResp getAccountInfo();

    @Nullable
    Token getAccessToken();

    boolean isAuthorized();

    void quitLogin();

    /**
     * Matches the argument order of DouyinBroadcastAuth.login, which passes its parameters through
     * unchanged.
     */
    void login(
            @NonNull Activity activity,
            boolean isLiveAfterLogin,
            boolean isMobileDataHint,
            boolean hidePrivacyCheckBox,
            @NonNull DouyinBroadcastCallback callback
    );

    void fetchAccountInfo(@NonNull DouyinBroadcastCallback callback);

    /**
     * Reauthorization
     *
     * @param callback Callback
     */
    void refreshToken(@NonNull DouyinBroadcastCallback callback);
}
