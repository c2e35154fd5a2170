/*
 * Wraps one MediaPlayer at a time: open replaces any previous player and prepares it
 * asynchronously. Until preparation ends, seeks are stored, pause does nothing, and position and
 * duration fall back. Buffer progress, and a final 100, reach onInfo as Bundles.
 */
package remoteplayer

import android.media.MediaPlayer
import android.os.Bundle
import android.view.Surface
import com.dalterex.app.core.modules.album.model.RemoteVideo

/**
 * Plays a camera's video file (over the camera's HTTP server, or its local copy) with the system
 * player: start once prepared, loop, seek, and report the buffer level as info (Bundle
 * "cache_value", 0..100).
 */
class RemoteMediaPlayer {
    private var player: MediaPlayer? = null
    private var prepared = false
    private var pendingSeek = -1L
    var remoteVideo: RemoteVideo? = null
        private set
    var loop = false
    var surface: Surface? = null
        set(value) {
            field = value
            // A surface set while a player exists is passed straight on; open applies the current
            // one to each new player.
            player?.setSurface(value)
        }
    var onPlayStart: () -> Unit = {}
    var onInfo: (Bundle) -> Unit = {}

    fun setRemoteVideo(video: RemoteVideo) {
        remoteVideo = video
    }

    fun open(path: String) {
        release()
        prepared = false
        val p = MediaPlayer()
        player = p
        p.setOnPreparedListener {
            prepared = true
            it.isLooping = loop
            if (pendingSeek >= 0) it.seekTo(pendingSeek.toInt())
            // Example: seekTo(5000) before preparation stores 5000, which is applied here once and
            // reset to -1; open does not clear it.
            pendingSeek = -1
            it.start()
            onInfo(Bundle().apply { putInt("cache_value", 100) })
            onPlayStart()
        }
        p.setOnBufferingUpdateListener { _, percent -> onInfo(Bundle().apply { putInt("cache_value", percent) }) }
        surface?.let { p.setSurface(it) }
        p.setDataSource(path)
        p.prepareAsync()
    }

    fun seekTo(millis: Long) {
        val p = player
        if (p != null && prepared) p.seekTo(millis.toInt()) else pendingSeek = millis
    }

    fun pause() {
        if (prepared) player?.pause()
    }

    fun position(): Long = if (prepared) player?.currentPosition?.toLong() ?: 0L else 0L

    /**
     * Before preparation the duration comes from the RemoteVideo given by setRemoteVideo, else 0.
     */
    fun duration(): Long = if (prepared) player?.duration?.toLong() ?: 0L else remoteVideo?.duration ?: 0L

    fun release() {
        player?.release()
        player = null
        prepared = false
    }
}
