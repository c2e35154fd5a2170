package com.dalterex.app.core.modules.album.model;

/** A video of the local album; duration in seconds. */
public class VVideo extends VBaseFile {

    private long duration;

    public VVideo() {
        setMediaType(MEDIA_VIDEO);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
