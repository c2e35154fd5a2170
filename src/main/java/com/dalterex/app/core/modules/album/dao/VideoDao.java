package com.dalterex.app.core.modules.album.dao;

import com.dalterex.app.core.modules.album.model.VBaseFile;
import com.dalterex.app.core.modules.album.model.VVideo;

/** The videos of the local album (camera and local ones). */
public class VideoDao extends BaseResDao<VVideo> {

    public VideoDao(AlbumDbHelper helper) {
        super(helper, VBaseFile.MEDIA_VIDEO | VBaseFile.MEDIA_LOCAL_VIDEO);
    }
}
