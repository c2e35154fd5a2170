package com.dalterex.app.core.modules.album.model

import java.io.Serializable

/**
 * A video on the camera's card: its URL on the camera, its length (ms) and, once cached on the
 * phone, the local copy.
 */
class RemoteVideo(
    val remoteUrl: String,
    val duration: Long,
    var localPath: String? = null,
) : Serializable {
    /** What the player opens: the local copy when there is one, else the camera's URL. */
    val finalPlayPath: String get() = localPath?.takeIf { it.isNotEmpty() } ?: remoteUrl
}
