/*
 * A frame layout that stacks a rounded dark card under a CropSeekBar and converts between the
 * bar's pixel positions and video milliseconds. setVideoDuration runs after layout and fixes the
 * duration and progressRect, the pixel span that every millisecond conversion scales against. A
 * drag sets seeking, which makes setCurrentMillis ignore playback updates; positions go to two
 * ProgressFilter instances. onInit fires when the duration and a non-empty rect are both ready,
 * and again on each slide change.
 */
package com.dalterex.base.widget.videocrop

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.csdn.roundview.RoundLinearLayout
import com.dalterex.base.R
import filter.ProgressFilter

class RemoteVideoCropSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 卡片背景
     */
    private lateinit var coverView: RoundLinearLayout

    /**
     * 可拖拽进度条
     */
    private lateinit var seekBar: CropSeekBar

    /**
     * 当前视频时长
     */
    private var videoDuration: Long = 0
    /**
     * True from a progress drag until a forced change; while it is set, setCurrentMillis returns
     * early so playback does not move the handle.
     */
    private var seeking = false

    /**
     * The pixel span mapped onto 0..videoDuration; it stays empty until the posted block in
     * setVideoDuration fills it.
     */
    private var progressRect: RectF = RectF()

    /**
     * Stops updateCoverLayout from calling onInit more than once; onSlideChange also clears it.
     */
    private var pendingInit = true

    /**
     * Receives the duration, then the left and right handle times in milliseconds.
     */
    var onInit: (Long, Long, Long) -> Unit = { _, _, _ -> }

    val timeFilterMgr = ProgressFilter(100L)
    val forceChangeProgressFilterMgr = ProgressFilter(0L)

    private fun initViews(context: Context) {
        coverView = RoundLinearLayout(context).apply {
            setRadius(8f)
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_1D1D1D))
        }
        addView(coverView)

        seekBar = CropSeekBar(context).apply {
            setSlideColor(ContextCompat.getColor(context, R.color.color_theme))
            setSlideRectColor(ContextCompat.getColor(context, R.color.white_full))
            setBarImage(
                BitmapFactory.decodeResource(resources, R.drawable.ic_remote_crop_bar)
            )
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
        }
        addView(seekBar)

        // A handle drag sets seeking until the handle is let go.
        seekBar.onChangeProgress = {
            seeking = true
            dispatchTimeChange()
        }

        seekBar.onForceChangeProgress = {
            seeking = false
            dispatchForceChangeProgress()
        }

        // Runs only once both the duration and the rect width are known.
        seekBar.onSlideChange = { _, _ ->
            if (videoDuration != 0L && progressRect.width() != 0f) {
                onInit(videoDuration, getLeftSlideMillis(), getRightSlideMillis())
                pendingInit = false
            }
        }

    }

    private fun dispatchForceChangeProgress() {
        // Example: midProgress 160, left 40 and width 240 give 0.5, so a 60000 ms video gives
        // 30000 ms.
        val progress = (seekBar.midProgress - progressRect.left) / progressRect.width()
        val millis = (videoDuration * progress).toLong()
        forceChangeProgressFilterMgr.submit(millis)
    }

    fun getLeftSlideMillis(): Long {
        // The left handle's inner edge is seekLeft plus half a slide width, measured from the
        // rect's left side.
        val startX = (seekBar.seekLeft - progressRect.left + seekBar.slideW / 2)
        if (startX == 0f) return 0
        return (startX / progressRect.width() * videoDuration).toLong()
    }

    fun getRightSlideMillis(): Long {
        // The right handle's inner edge is seekRight minus half a slide width.
        val endX = (seekBar.seekRight - progressRect.left - seekBar.slideW / 2)
        if (endX == 0f) return 0
        return (endX / progressRect.width() * videoDuration).toLong()
    }

    private fun dispatchTimeChange() {
        val progress = (seekBar.midProgress - progressRect.left) / progressRect.width()
        val millis = (videoDuration * progress).toLong()
        timeFilterMgr.submit(millis)
    }

    fun setCurrentMillis(millis: Long) {
        if (seeking) return
        // Inverse of dispatchTimeChange: 30000 of 60000 ms with left 40 and width 240 gives x =
        // 160.
        val x = millis.toFloat() / videoDuration * progressRect.width() + progressRect.left
        seekBar.setProgress(x)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The seek bar fills the view; coverView is placed by hand in updateCoverLayout.
        seekBar.layout(0, 0, width, height)
        // Once the duration is set the cover keeps to the progress area.
        if (videoDuration != 0L) updateCoverLayout()
    }

    /**
     * 设置视频时长，在布局完成后计算进度区域
     */
    fun setVideoDuration(durationMillis: Long, minSlideTime: Long) {
        // Posting defers the work until after layout, so seekLeft, seekRight and height hold
        // laid-out values.
        post {
            videoDuration = durationMillis
            // Distance between the handles minus one slide width.
            val trackWidth = (seekBar.seekRight - seekBar.seekLeft - seekBar.slideW)
            seekBar.minInterval = minSlideTime
            seekBar.maxInterval = videoDuration
            val trackLeft = seekBar.slidePadding + seekBar.slideW
            // Top and bottom are inset by the slide overhang and stroke width.
            progressRect.set(
                trackLeft, seekBar.slideOutH + seekBar.strokeW,
                trackLeft + trackWidth,
                height - seekBar.slideOutH - seekBar.strokeW
            )
            seekBar.invalidate()
            invalidate()
            updateCoverLayout()
        }
    }
    /**
     * 将封面布局到进度区域，首次就绪时回调 onInit
     */
    private fun updateCoverLayout() {
        coverView.layout(progressRect.left.toInt(), progressRect.top.toInt(), progressRect.right.toInt(), progressRect.bottom.toInt())
        if (videoDuration != 0L && pendingInit && progressRect.width() != 0f) {
            onInit(videoDuration, getLeftSlideMillis(), getRightSlideMillis())
            pendingInit = false
        }
    }

    fun isSeekBarActive() = seekBar.isActive()

    init {
        // Runs after the property initializers, so progressRect and both filters exist before the
        // listeners are installed.
        initViews(context)
    }
}
