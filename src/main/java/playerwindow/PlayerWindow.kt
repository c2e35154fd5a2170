package playerwindow

import android.view.View

/** The state of a player window. */
enum class WindowStatus { LOADING, PLAYING, PAUSED, STOPPED }

/** A player window that covers (overlays) attach to. */
interface VideoWindowController {
    fun getProgress(): LongArray?
}

/** An overlay of a player window, stacked by level (higher on top). */
interface VideoCover {
    fun getCoverView(): View
    fun getCoverLevel(): Int
    fun onControllerShowChanged(wasShowing: Boolean)
    fun onWindowStatusChanged(windowStatus: WindowStatus)
}

/** Hears a player window's playback: playing started, and info such as the buffer level. */
interface WindowStatusChangeListener {
    fun onPlayStart()
    fun onInfo(message: Any?)
}
