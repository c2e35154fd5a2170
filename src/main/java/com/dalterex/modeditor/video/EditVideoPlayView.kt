/*
 * Wraps a VideoView that fills this frame and drives it from the owner's lifecycle and a 100 ms
 * tick on the main thread. bind sets the source, turns on looping once the player is prepared, and
 * registers this view as a lifecycle observer, so it has to run before the owner resumes. On each
 * tick the position is forced back to rangeStart when it has left the range and is then passed to
 * the progress callback. The range loop is therefore kept by polling, while the player's own
 * looping covers the whole file.
 */
package com.dalterex.modeditor.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import videoedit.VideoEditViewModel

/**
 * The video edit screen's player: plays the source video looped inside the range [setRange] sets,
 * follows the screen's lifecycle (plays while resumed) and reports the position every 100 ms.
 */
class EditVideoPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private val videoView = VideoView(context)
    private val handler = Handler(Looper.getMainLooper())
    private var rangeStart = 0L
    /**
     * Long.MAX_VALUE means there is no end, so until setRange is called only the player's own
     * looping restarts the clip.
     */
    private var rangeEnd = Long.MAX_VALUE
    private var onProgress: (Long) -> Unit = {}
    private val tick = object : Runnable {
        override fun run() {
            val position = videoView.currentPosition.toLong()
            // For a range of 2000..5000 ms, a tick at 5040 seeks to 2000, and so does a tick at
            // 1500. Because checks happen only once per tick, up to about 100 ms past the end can
            // play.
            if (position >= rangeEnd || position < rangeStart) seekTo(rangeStart)
            onProgress(videoView.currentPosition.toLong())
            handler.postDelayed(this, 100)
        }
    }

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** [current position, duration] in ms. */
    val progress: LongArray
        get() = longArrayOf(videoView.currentPosition.toLong(), videoView.duration.toLong())

    fun setRange(start: Long, end: Long) {
        rangeStart = start
        // An end at or before the start, such as setRange(4000, 4000), clears the end instead of
        // creating a range that every tick would jump out of.
        rangeEnd = if (end > start) end else Long.MAX_VALUE
    }

    fun bind(lifecycle: Lifecycle, viewModel: VideoEditViewModel, onProgress: (Long) -> Unit) {
        this.onProgress = onProgress
        videoView.setVideoPath(viewModel.intentInfo.srcVideoPath)
        videoView.setOnPreparedListener { it.isLooping = true }
        lifecycle.addObserver(this)
    }

    fun seekTo(millis: Long) {
        // VideoView takes an Int, so positions above Int.MAX_VALUE ms would wrap.
        videoView.seekTo(millis.toInt())
    }

    fun pause() {
        videoView.pause()
        handler.removeCallbacks(tick)
    }

    override fun onResume(owner: LifecycleOwner) {
        videoView.start()
        // Removing before posting keeps a single tick loop even if onResume runs twice without a
        // pause.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    override fun onPause(owner: LifecycleOwner) {
        pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The tick is stopped before playback is stopped, so no later tick reads a stopped player.
        handler.removeCallbacks(tick)
        videoView.stopPlayback()
    }
}
