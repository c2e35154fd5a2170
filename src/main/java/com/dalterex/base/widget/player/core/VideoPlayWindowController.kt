package com.dalterex.base.widget.player.core

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import playerwindow.VideoCover
import playerwindow.VideoWindowController
import playerwindow.WindowStatus
import playerwindow.WindowStatusChangeListener
import remoteplayer.RemoteMediaPlayer

/**
 * A player window: a texture view that a [RemoteMediaPlayer] draws into, with covers (overlays)
 * stacked on it by level; it tells its listener when playing starts and what the player reports.
 */
open class VideoPlayWindowController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoWindowController {

    private val player = RemoteMediaPlayer()

    /** The player drawing into this window. */
    val mediaPlay: Any get() = player
    val textureView: View? = TextureView(context)
    private val covers = mutableListOf<VideoCover>()
    private var statusListener: WindowStatusChangeListener? = null
    private var loopCount = 0

    init {
        val texture = textureView as TextureView
        addView(texture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        texture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                player.surface = Surface(surface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player.surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        player.onPlayStart = {
            notifyStatus(WindowStatus.PLAYING)
            statusListener?.onPlayStart()
        }
        player.onInfo = { statusListener?.onInfo(it) }
    }

    fun setWindowStatusChangeListener(listener: WindowStatusChangeListener) {
        statusListener = listener
    }

    /** Adds an overlay above the covers of lower level. */
    fun addCover(cover: VideoCover) {
        covers.add(cover)
        covers.sortBy { it.getCoverLevel() }
        covers.forEach { removeView(it.getCoverView()) }
        covers.forEach { addView(it.getCoverView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }

    fun setLoadingStatus() = notifyStatus(WindowStatus.LOADING)

    private fun notifyStatus(status: WindowStatus) = covers.forEach { it.onWindowStatusChanged(status) }

    /** Opens [path] and plays it once prepared. */
    fun setVideoPath(path: String) {
        setLoadingStatus()
        player.loop = loopCount != 0
        player.open(path)
    }

    /** Loop the video ([count] < 0 or > 0 loops; only on/off is kept). */
    fun setLoop(loop: Boolean, count: Int) {
        loopCount = if (loop) count else 0
        player.loop = loop
    }

    fun seekTo(millis: Long, streamSeek: Boolean) = player.seekTo(millis)

    fun pause() {
        player.pause()
        notifyStatus(WindowStatus.PAUSED)
    }

    fun stop() {
        player.release()
        notifyStatus(WindowStatus.STOPPED)
    }

    /** [position, duration] in ms. */
    override fun getProgress(): LongArray? = longArrayOf(player.position(), player.duration())
}
