/*
 * Wraps a video window so it can play a camera's remote video and report the play position.
 * bindLifecycle stores the device and progress callback, registers the view as a lifecycle
 * observer and window listener, and adds the loading overlay once. Call it before setVideo, which
 * hands the device to a CameraMediaPlayer source. setVideo points whichever player backs mediaPlay
 * at the video, then restarts it looping from a start position. When playback starts, a 100 ms
 * poll reports the position until the poll is cancelled by stopAndReset, lifecycle destroy or the
 * next start.
 */
package com.dalterex.modeditor.crop.remote.play

import playerwindow.WindowStatusChangeListener
import cameraplayer.CameraMediaPlayer
import remoteplayer.RemoteMediaPlayer
import android.content.Context
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalterex.app.core.modules.album.model.RemoteVideo
import com.dalterex.app.core.modules.camera.model.Device
import com.dalterex.base.widget.player.core.VideoPlayWindowController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job

class CommonCameraPlayControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoPlayWindowController(context, attrs, defStyleAttr), DefaultLifecycleObserver,
    WindowStatusChangeListener {

    /**
     * Handed to CameraMediaPlayer in setVideo; null if setVideo runs before bindLifecycle.
     */
    private var device: Device? = null
    /**
     * When null, startProgressPolling returns at once and no position is reported.
     */
    private var progressCallback: ((Long) -> Unit)? = null
    private var osdView: CommonCameraPlayOsdView? = null
    private var remoteVideo: RemoteVideo? = null

    /**
     * Holds at most one polling job; each start cancels and replaces it.
     */
    private var job: Job? = null

    // Ticks every 100 ms and reports the current play position to the callback.
    private fun startProgressPolling() {
        val callback = progressCallback ?: return
        // Cancels any earlier loop so repeated onPlayStart calls don't stack pollers.
        cancelProgressPolling()
        // The counter only paces the ticks; at 100 ms each it would take 2147483647 ticks, about
        // 6.8 years, to reach Int.MAX_VALUE and end.
        job = flow {
            var index:Int=1
            while (true) {
                emit(index)
                delay(100)
                if(index==Int.MAX_VALUE){
                    break
                }
                index++
            }
        }.flowOn(Dispatchers.IO).onEach {
            callback.invoke(
                getProgress(
                )?.first() ?: 0L
            )
        }.launchIn(MainScope())
    }

    private fun cancelProgressPolling() {
        job?.cancel()
        job = null
    }


    fun bindLifecycle(lifecycle: Lifecycle,dev:Device,progressCallback: ((Long) -> Unit)?) {
        // Removing first keeps a single observer registration when bindLifecycle is called again.
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
        setLoadingStatus()
        device = dev
        this.progressCallback = progressCallback
        setWindowStatusChangeListener(this)
        // The overlay is created and added as a cover only on the first bind.
        if (osdView == null) {
            osdView = CommonCameraPlayOsdView(context).also {
                it.setWindowController(this)
                addCover(it)
            }
        }
    }

    fun setVideo(remoteVideo: RemoteVideo, startPosition: Long) {
        this.remoteVideo = remoteVideo
        (mediaPlay as? RemoteMediaPlayer)?.setRemoteVideo(
            remoteVideo
        )
        (mediaPlay as? CameraMediaPlayer)?.setPlaySource(
            device,remoteVideo
        )
        // Stops the current stream before switching the path, then enables looping and seeks to
        // the start position.
        stop()
        setVideoPath(remoteVideo.finalPlayPath)
        setLoop(true, 1)
        seekTo(startPosition, false)
    }

    /**
     * Also cancels the poll, so no more callbacks reach the activity after teardown.
     */
    fun stopAndReset() {
        stop()
        cancelProgressPolling()
    }

    override fun onPlayStart() {
        startProgressPolling()
        osdView?.setLoadingVisible(false)
    }

    override fun onInfo(message: Any?) {
        // Ignores any message that is not a Bundle.
        val bundle = (message as? Bundle) ?: return
        // Loading stays visible until the cache value reaches 100.
        if (bundle.getInt("cache_value", 0) >= 100) {
            osdView?.setLoadingVisible(false)
        } else {
            osdView?.setLoadingVisible(true)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * GL surfaces are paused and resumed with the lifecycle; other texture views are left alone.
     */
    override fun onResume(owner: LifecycleOwner) {
        (textureView as? GLSurfaceView)?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        (textureView as? GLSurfaceView)?.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cancelProgressPolling()
    }
}
