package Y6

import android.net.Uri

/**
 * One photo or video of the device's media store: its content uri, its duration in ms (0 for a
 * photo) and the album (bucket) it lies in.
 */
data class MediaItem(
    val uri: Uri,
    val duration: Long = 0L,
    val bucketName: String? = null,
)
