/*
 * Push-messaging client contract; getPushId is marked for worker threads and may return null, so
 * call it off the main thread.
 */
package com.dalterex.app.core.libs.push;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public interface IPushClient {
    @Nullable
    @WorkerThread
    public String getPushId();
    public boolean isSupportPush();

    public void initPush();
}
