/*
 * Receives download events: start with the file length, size and percent progress, finish, stop
 * with a reason and the remote path, and errors. isInterrupt returns a boolean.
 */
package com.dalterex.libs.transport.listener;

import errors.DownloadError;

public interface DownloadProgressListener {

    void onDownloadPercent(float perCent);

    void onStart(long fileLength);
    void onStopped(final String reason, final String remotePath);

    void onDownloadSize(long downloadedSize);

    void onFinish(String fileName);

    boolean isInterrupt();

    void onDownError(final DownloadError errorCode, final String errorMsg);

}
