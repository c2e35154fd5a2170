package com.dalterex.app.core.modules.album.model;

/** A photo of the local album. */
public class VImage extends VBaseFile {

    public VImage() {
        setMediaType(MEDIA_IMAGE);
    }
}
