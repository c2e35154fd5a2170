package com.dalterex.app.core.modules.album.model;

import java.io.Serializable;

/**
 * A file on the camera, reached at remoteUrl.
 */
public class RemoteFile implements Serializable {

    public String remoteUrl;
}
