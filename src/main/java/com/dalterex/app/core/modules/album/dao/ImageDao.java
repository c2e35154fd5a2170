/*
 * Limits the shared album queries to rows whose media type has the image bit.
 */
package com.dalterex.app.core.modules.album.dao;

import com.dalterex.app.core.modules.album.model.VBaseFile;
import com.dalterex.app.core.modules.album.model.VImage;

/** The photos of the local album. */
public class ImageDao extends BaseResDao<VImage> {

    public ImageDao(AlbumDbHelper helper) {
        super(helper, VBaseFile.MEDIA_IMAGE);
    }
}
