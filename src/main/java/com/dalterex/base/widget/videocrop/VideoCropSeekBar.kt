/*
 * Shows a horizontal strip of video frame thumbnails under a CropSeekBar and converts pixel
 * positions on that bar into milliseconds of the video. setVideoUri sizes cropRect from the
 * duration and the bar's maxInterval, then starts a FrameExtractor whose frames postCoverBitmap
 * appends to the strip on the UI thread. Touch moves shift cropRect, and layoutCover places the
 * strip on it. Slider and mid-line changes on the bar are mapped back through cropRect into times
 * for onInit or the two ProgressFilter throttles, and seekToTime moves the mid-line from playback
 * unless a drag is in progress.
 */
package com.dalterex.base.widget.videocrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import filter.ProgressFilter
import frames.FrameExtractor

class VideoCropSeekBar @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // 封面展示View：承载帧缩略图的横向容器
    private lateinit var coverView: LinearLayout
    // 拖动裁剪条
    private lateinit var seekBar: CropSeekBar
    // 原视频总时长（毫秒）：用于进度与毫秒的线性映射
    private var videoDuration: Long = 0

    // 手指拖动标记：拖动期间忽略外部进度更新
    private var dragging = false
    // 内容拖拽起点，记录上一次 DOWN/MOVE 的坐标
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    // 当前封面矩形（基于 SeekBar 的坐标）
    private var cropRect = RectF()

    // 单帧渲染宽度（像素）：随视频时长与裁剪范围动态调整
    private var frameWidth = 80F

    // 尚未回调过首次时间范围标记
    private var pendingInit = true

    // 时间与强制时间的节流器
    val timeFilterMgr = ProgressFilter(100L)
    /**
     * timeFilterMgr receives mid-line times from ordinary progress changes and from drag release,
     * while forceChangeProgressFilterMgr receives only those from onForceChangeProgress.
     */
    val forceChangeProgressFilterMgr = ProgressFilter(1000L)

    // 回调参数：视频总时长、选中起始时间、选中结束时间（毫秒）
    var onInit: (Long, Long, Long) -> Unit = { _, _, _ -> }

    // 提取选中起始时间（毫秒）：左滑块像素→毫秒
    val leftSlideMillis: Long
        get() {
            // Trace with cropRect 40..440 (width 400), slideW 20 and a 10000 ms video: seekLeft 30
            // gives range 0 and returns 0, while seekLeft 230 gives range 200 and returns 5000.
            // Callers in this view read it only after checking that the width is not zero.
            val range = (seekBar.seekLeft - cropRect.left) + (seekBar.slideW / 2)
            return if (range == 0F) 0 else ((range / cropRect.width()) * videoDuration).toLong()
        }

    // 提取选中结束时间（毫秒）：右滑块像素→毫秒
    val rightSlideMillis: Long
        get() {
            // Half the slider width is subtracted here rather than added, so with the same
            // cropRect, seekRight 450 gives range 400, which is the full 10000 ms.
            val range = (seekBar.seekRight - cropRect.left) - (seekBar.slideW / 2)
            return if (range == 0F) 0 else (range / cropRect.width() * videoDuration).toLong()
        }

    init {
        // 创建封面容器和拖拽区域
        setupViews(context)
    }

    // 投递到主线程加入封面缩略图
    fun postCoverBitmap(bitmap: Bitmap?) {
        // Posting puts addView on the UI thread's queue whatever thread the caller runs on.
        post {
            // 封面新增缩略图并设置 layoutParams,设置缩放方案,设置图片数据
            try {
                coverView.addView(ImageView(context).apply {
                    // frameWidth is read when the runnable runs, so it uses the value set by the
                    // most recent setVideoUri.
                    layoutParams = LinearLayout.LayoutParams(frameWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageBitmap(bitmap)
                })
            } catch (e: Exception) {
                // A failed add is only logged, and that thumbnail is left out of the strip.
                e.printStackTrace()
            }
        }
    }

    // 中线位置换算为毫秒，交给强制进度节流器
    private fun emitForceMidTime() {
        // The mid-line is measured from the strip's left edge, so with cropRect.left 40, width
        // 400, midProgress 140 and 10000 ms, it submits 2500.
        val currProgressX = seekBar.midProgress - cropRect.left
        val millis = ((currProgressX / cropRect.width()) * videoDuration).toLong()
        forceChangeProgressFilterMgr.submit(millis)
    }

    //封面布局参数,设置 seekBar 布局尺寸,回调
    private fun setupViews(context: Context) {
        coverView = LinearLayout(context)
        addView(coverView)
        seekBar = CropSeekBar(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        addView(seekBar)
        seekBar.onChangeProgress = { emitMidTime() }
        seekBar.onForceChangeProgress = { emitForceMidTime() }
        seekBar.onSlideChange = { _: Float, _: Float ->
            if (videoDuration != 0L && cropRect.width() != 0F) {
                onInit(
                    videoDuration,
                    leftSlideMillis,
                    rightSlideMillis
                )
                // Clearing pendingInit stops layoutCover from reporting the range a second time.
                pendingInit = false
            }
        }
    }

    // seekBar 是否处于活动状态
    fun isSeekBarActive(): Boolean = seekBar.isActive()

    // 根据当前 cropRect 对封面进行布局
    fun layoutCover() {
        // 先对封面缩略图 View 进行定位和大小设置，然后在初始化时进行回调
        coverView.layout(cropRect.left.toInt(), cropRect.top.toInt(), cropRect.right.toInt(), cropRect.bottom.toInt())
        // 第一次布局完成后通知初始区间
        if (videoDuration != 0L && pendingInit && cropRect.width() != 0F) {
            // layoutCover runs on every layout pass and every touch move, so pendingInit limits
            // this report to the first one that has a duration and a width.
            onInit(videoDuration, leftSlideMillis,  rightSlideMillis)
            pendingInit = false
        }
    }

    // 中线位置换算为毫秒，交给时间节流器
    private fun emitMidTime() {
        val currProgressX = seekBar.midProgress - cropRect.left
        val millis = ((currProgressX / cropRect.width()) * videoDuration).toLong()
        timeFilterMgr.submit(millis)
    }

    // 固定布局位置
    // seekBar ---> width
    // layoutCover ---> layout(cropRect.left,...)
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bar covers the whole view, while the strip is placed by layoutCover at cropRect
        // instead of by FrameLayout.
        seekBar.layout(0, 0, width, height)
        layoutCover()
    }

    // 内容拖拽封面矩形
    // 计算 cropRect.left 与事件的偏移。
    // 左边界越界时贴紧左边界
    // 右边界越界时贴紧右边界
    // 布局
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
                // While dragging is true, seekToTime ignores playback updates until UP or CANCEL
                // arrives.
                dragging = true
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val offset = (event.x - lastTouchX)
                val rectW = cropRect.width()

                // The left edge may not move right of slidePadding + slideW. For example, with
                // padding 10 and slideW 20 it is pinned at 30 and keeps its width.
                if (cropRect.left + offset > seekBar.slidePadding + seekBar.slideW) {
                    cropRect.left = seekBar.slidePadding + seekBar.slideW
                    cropRect.right = cropRect.left + rectW
                } else if (cropRect.right + offset <= seekBar.width - seekBar.slidePadding - seekBar.slideW) {
                    cropRect.right = seekBar.width - seekBar.slidePadding - seekBar.slideW
                    cropRect.left = cropRect.right - rectW
                } else {
                    cropRect.left += offset
                    cropRect.right += offset
                }

                layoutCover()

                // Storing the new position makes each MOVE apply only the distance moved since the
                // previous event.
                lastTouchX = event.x
                lastTouchY = event.y
                return true
            }

            MotionEvent.ACTION_CANCEL -> dragging = false

            MotionEvent.ACTION_UP -> {
                dragging = false
                // The strip moved under a fixed mid-line, so the time at the mid-line is reported
                // again on release.
                emitMidTime()
            }
        }
        return super.onTouchEvent(event)
    }

    // 播放进度驱动：按比例移动中线位置
    fun seekToTime(time: Long) {
        if (dragging) return
        // Example: 2500 ms of a 10000 ms video on cropRect 30..830 puts the mid-line at 0.25 * 800
        // + 30 = 230.
        val pos = time.toFloat() / videoDuration * cropRect.width() + cropRect.left
        seekBar.setProgress(pos)
    }

    // 加载视频：按时长与裁剪范围计算帧数与帧宽，提取帧并逐帧加入封面
    fun setVideoUri(videoPath: String, duration: Long) {
        post {
            videoDuration = duration

            // 封面展示的真实宽度
            val coverViewWidth: Float
            // 视频时长小于最大区间时取滑块区间宽度，否则按时长与最大区间的比例放大
            if (videoDuration < seekBar.maxInterval) {
                coverViewWidth = seekBar.seekRight - seekBar.seekLeft - seekBar.slideW
                // Lowering maxInterval to the duration makes frameNum come out as 5 below.
                seekBar.maxInterval = videoDuration
            } else {
                coverViewWidth = (videoDuration.toFloat() / seekBar.maxInterval) * (width - seekBar.slidePadding * 2 - seekBar.slideW * 2)
            }

            // 更新封面区域坐标
            cropRect.set(
                seekBar.slidePadding + seekBar.slideW,
                seekBar.slideOutH + seekBar.strokeW,
                seekBar.slidePadding + seekBar.slideW + coverViewWidth,
                height - seekBar.slideOutH - seekBar.strokeW
            )

            seekBar.invalidate()
            invalidate()

            // 渲染帧数：每个最大区间 5 帧
            val frameNum = (videoDuration.toFloat() / seekBar.maxInterval * 5).toInt()
            // 单个帧的Bitmap的宽度
            frameWidth = (coverViewWidth / frameNum)

            val extractor = FrameExtractor(frameWidth.toInt(), frameWidth.toInt(), videoPath, frameNum)
            extractor.start()
            // 逐帧加入封面缩略图
            extractor.setOnFrameListener {
                // When a frame has no bitmap in memory, it is decoded from its file path instead.
                val bitmap = it.bitmap
                if (bitmap != null) {
                    postCoverBitmap(bitmap)
                } else {
                    postCoverBitmap(BitmapFactory.decodeFile(it.path))
                }
            }
        }
    }
}
