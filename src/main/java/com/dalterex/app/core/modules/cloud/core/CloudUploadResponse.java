package com.dalterex.app.core.modules.cloud.core;

/** A finished upload: its request and the drive's id (or path) of the uploaded file. */
public class CloudUploadResponse {

    private CloudUploadRequest request;
    private String remotePath;

    public CloudUploadRequest getRequest() {
        return request;
    }

    public void setRequest(CloudUploadRequest request) {
        this.request = request;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    @Override
    public String toString() {
        return "CloudUploadResponse{remotePath=" + remotePath + "}";
    }
}
