package com.dalterex.app.core.modules.album.model;

import java.io.Serializable;

/**
 * A media file of the app's local album, as the album store keeps it. mediaType is a bit of
 * {@link #MEDIA_IMAGE}, {@link #MEDIA_VIDEO} or {@link #MEDIA_LOCAL_VIDEO}; the store's queries take
 * a mask of these bits (6 = every video).
 */
public class VBaseFile implements Serializable {

    public static final int MEDIA_IMAGE = 1;
    public static final int MEDIA_VIDEO = 2;
    public static final int MEDIA_LOCAL_VIDEO = 4;

    private long id;
    private String name;
    private String localUrl;
    private String thumbnailPath;
    private long fileSize;
    private long createTime;
    private int mediaType;
    private String cloudId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    /** The picture shown for the file: its thumbnail when one was made, else the file itself. */
    public String getThumbnailPath() {
        return thumbnailPath != null ? thumbnailPath : localUrl;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VBaseFile && localUrl != null && localUrl.equals(((VBaseFile) o).localUrl);
    }

    @Override
    public int hashCode() {
        return localUrl == null ? 0 : localUrl.hashCode();
    }
}
