/*
 * Overlay cover that the controller view adds over the video window to show or hide a loading
 * indicator. The layout is inflated straight into this FrameLayout, and the view returns itself as
 * the cover view at level 50. Controller visibility and window status callbacks are accepted but
 * do nothing. setLoadingVisible is the only entry that changes what is shown.
 */
package com.dalterex.modeditor.crop.remote.play

import playerwindow.VideoWindowController
import playerwindow.VideoCover
import playerwindow.WindowStatus
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalterex.modeditor.databinding.LayoutCommonCameraPlayOsdBinding

@SuppressLint("ViewConstructor")
class CommonCameraPlayOsdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoCover {

    private var windowController: VideoWindowController? = null

    fun setWindowController(videoWindowController: VideoWindowController) {
        windowController = videoWindowController
    }

    /**
     * Attaches the inflated layout to this view at construction, so waitProgress exists before any
     * visibility call.
     */
    private val binding = LayoutCommonCameraPlayOsdBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override fun getCoverView(): CommonCameraPlayOsdView {
        return this
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.waitProgress.visibility = if (visible) {
            View.VISIBLE
        } else {
            // GONE removes the indicator from layout rather than just hiding it.
            View.GONE
        }
    }

    override fun getCoverLevel(): Int {
        return 50
    }

    /**
     * Neither controller visibility nor window status changes affect this cover.
     */
    override fun onControllerShowChanged(wasShowing: Boolean) {
    }

    override fun onWindowStatusChanged(windowStatus: WindowStatus) {
    }
}
