/*
 * Callbacks for loading device files: a total count, each loaded DeviceFile, completion, or an
 * error.
 */
package com.dalterex.libs.transport.listener;

import device.DeviceFile;

public interface OnP2PDeviceFileListener {

    void onStart(final int totalFileCount);
    void onError(final Throwable ex);
    void onLoad(final DeviceFile deviceFile);
    void onFinish();

}
