/*
 * Contract that a live streaming platform implements: initialization, account authorization and
 * logout, starting and stopping a live session, and status reporting through a registered
 * callback.
 */
package com.dalterex.modplatformlive.bz.platform;

import android.app.Activity;
import android.app.Application;

public interface PlatformLiveClient {
    void init(Application context);
    void authorLogin(Activity activity);
    String startLive(Activity activity);
    void stopLive();
    void logout();
    int getPlatformStatus();
    boolean isAuthorized();
    void registerPlatformStatusCallback(PlatformStatusCallback callback);
}
