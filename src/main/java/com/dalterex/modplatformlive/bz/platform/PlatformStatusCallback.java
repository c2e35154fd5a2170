/*
 * Callback that a live client uses to report its initialization progress.
 */
package com.dalterex.modplatformlive.bz.platform;

public interface PlatformStatusCallback {
    void initializeProgress(PlatformLiveClient client, int progress);
}
