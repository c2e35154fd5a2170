package com.dalterex.app.core.modules.album.service;

import com.dalterex.app.core.modules.base.DalterexSDK;

/**
 * The album module ("module_album"): the app's local album store.
 */
public class AlbumService {

    public final LocalResService localResService;

    public AlbumService() {
        localResService = new LocalResService(DalterexSDK.getContext());
    }
}
