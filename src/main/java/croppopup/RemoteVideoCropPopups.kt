package croppopup

import android.app.Activity
import com.dalterex.app.core.modules.album.model.RemoteVideo
import com.dalterex.app.core.modules.camera.model.Device
import com.dalterex.base.widget.popup.crop.RemoteVideoCropPopup
import remoteplayer.RemoteMediaPlayer
import timeformat.DateFormatUtils

/**
 * Builds and shows the crop sheet for [currentVideo] of [device]: each new range goes to
 * [onPositionChange] (start, end ms) and the player ([mediaPlay]) jumps to its start; when a handle
 * is let go the video is reloaded from the start ([onVideoChange]). Closing the sheet leaves the
 * original video as it is ([isOriginalRemote]).
 */
fun createRemoteVideoCropPopup(
    context: Activity,
    device: Device,
    mediaPlay: Any,
    currentVideo: RemoteVideo,
    onVideoChange: () -> Unit,
    onPositionChange: (Pair<Long, Long>?) -> Unit,
    isOriginalRemote: () -> Unit,
): RemoteVideoCropPopup {
    val popup = RemoteVideoCropPopup(context, currentVideo.duration, MIN_CROP_MILLIS, isOriginalRemote)
    val bar = popup.seekBar
    bar.onInit = { _, start, end ->
        popup.setRangeText(DateFormatUtils.formatDuration(start) + " - " + DateFormatUtils.formatDuration(end))
        onPositionChange(Pair(start, end))
    }
    bar.timeFilterMgr.addListener { millis -> millis?.let { (mediaPlay as? RemoteMediaPlayer)?.seekTo(it) } }
    bar.forceChangeProgressFilterMgr.addListener { onVideoChange() }
    popup.show()
    return popup
}

const val MIN_CROP_MILLIS = 1_000L
