package cameraplayer

import com.dalterex.app.core.modules.album.model.RemoteVideo
import com.dalterex.app.core.modules.camera.model.Device

/**
 * The player of a camera's own playback stream (a camera that streams its files instead of serving
 * them): remembers the camera and the video it is asked to play.
 */
class CameraMediaPlayer {
    var device: Device? = null
        private set
    var video: RemoteVideo? = null
        private set

    fun setPlaySource(device: Device?, video: RemoteVideo) {
        this.device = device
        this.video = video
    }
}
