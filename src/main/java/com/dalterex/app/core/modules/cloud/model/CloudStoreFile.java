package com.dalterex.app.core.modules.cloud.model;

import com.dalterex.app.core.modules.album.model.VBaseFile;

import java.io.File;
import java.io.Serializable;

/**
 * A file of a cloud drive transfer (its upload record). status: 101 waiting, 102 uploading, 103 cancelled,
 * 104 uploaded, 105 failed, 106 paused. Sorted newest first.
 */
public class CloudStoreFile implements Serializable, Comparable<CloudStoreFile> {

    public Long id;
    public int status;
    public long size;
    public long curOptSize;
    /** The drive's id of the uploaded file. */
    public String key;
    public String driveRootFolder = "";
    public String filename;
    public long createTime;
    public String localUrl;
    public String thumbnail_link;
    public String link;
    /** The album file this record is for. */
    public VBaseFile localFile;

    /** The local path: the stored one, else the album file's. */
    public String getLocalUrl() {
        if (localUrl == null && localFile != null) {
            localUrl = localFile.getLocalUrl();
        }
        return localUrl;
    }

    /** Whether the file is on this device (so it can be uploaded). */
    public boolean isDownloaded() {
        String path = getLocalUrl();
        return path != null && new File(path).isFile();
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int compareTo(CloudStoreFile o) {
        return Long.compare(o.createTime, createTime);
    }

    @Override
    public String toString() {
        return "CloudStoreFile{id=" + id + ", status=" + status + ", localUrl=" + getLocalUrl() + ", key=" + key + "}";
    }
}
