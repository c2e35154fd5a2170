package cropmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalterex.app.core.modules.album.model.RemoteVideo
import com.dalterex.app.core.modules.camera.model.Device

/**
 * The remote crop screen's model, from the screen's extras: the camera ("extra_device"), its video
 * ("extra_data") and where playback starts ("extra_position", ms).
 */
class RemoteCropViewModel(private val state: SavedStateHandle) : ViewModel() {
    private var device: Device? = null
    private var video: RemoteVideo? = null

    /** False when the camera or the video is missing. */
    fun load(): Boolean {
        device = state.get<Device>("extra_device")
        video = state.get<RemoteVideo>("extra_data")
        return device != null && video != null
    }

    fun getDevice(): Device = device!!

    fun getRemoteVideo(): RemoteVideo = video!!

    fun getStartPosition(): Long = state.get<Long>("extra_position") ?: 0L
}
