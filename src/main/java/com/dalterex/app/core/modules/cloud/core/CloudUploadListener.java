package com.dalterex.app.core.modules.cloud.core;

/** Events of a cloud drive upload, keyed by the local path of the file. */
public interface CloudUploadListener {

    void onStart(String keyId, String localUrl);

    default void onStart(String localUrl) {
    }

    void onProgress(String localUrl, Long progress, Long total);

    void onSuccess(CloudUploadResponse response);

    void onError(String localUrl, Exception e);

    default void onCancel(String localUrl) {
    }
}
