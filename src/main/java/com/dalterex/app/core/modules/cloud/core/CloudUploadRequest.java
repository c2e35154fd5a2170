package com.dalterex.app.core.modules.cloud.core;

import java.io.File;

/** The local file of an upload. */
public class CloudUploadRequest {

    private File localFile;

    public File getLocalFile() {
        return localFile;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }
}
