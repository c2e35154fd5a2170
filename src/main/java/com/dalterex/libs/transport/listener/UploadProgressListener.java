/*
 * Receives upload events: start with the length, uploaded size, finish or completion with an
 * access URL, and errors.
 */
package com.dalterex.libs.transport.listener;

public interface UploadProgressListener {

    void onUploadSize(long uploadedSize);
    void onStart(long fileLength);
    void onFinish(String fileName, String accessUrl);
    void onUpError(Exception uploadException);
    void onUploadCompleted(String accessUrl);
}
