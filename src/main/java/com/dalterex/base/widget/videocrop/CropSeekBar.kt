package com.dalterex.base.widget.videocrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

/**
 * The handles of a trim bar: a left and a right handle (seekLeft / seekRight are their centres),
 * the frame between them and the play line (midProgress). The space between the handles' inner
 * edges stands for at most [maxInterval] ms of the video, and the handles keep at least
 * [minInterval] ms apart. Dragging a handle reports onSlideChange and moves the play line to the
 * handle (onChangeProgress); releasing it reports onForceChangeProgress. Touches away from the
 * handles are left to the parent.
 */
class CropSeekBar(context: Context) : View(context) {
    private val density = resources.displayMetrics.density
    val slideW = 14 * density
    val slidePadding = 12 * density
    val slideOutH = 4 * density
    val strokeW = 2 * density

    var minInterval = 1_000L
    var maxInterval = 10_000L

    var seekLeft = 0f
        private set
    var seekRight = 0f
        private set
    var midProgress = 0f
        private set

    var onChangeProgress: () -> Unit = {}
    var onForceChangeProgress: () -> Unit = {}
    var onSlideChange: (Float, Float) -> Unit = { _, _ -> }

    private var dragLeft = false
    private var dragRight = false
    private val slidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val midPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.YELLOW }
    private var barImage: Bitmap? = null

    fun setSlideColor(color: Int) {
        slidePaint.color = color
        invalidate()
    }

    fun setSlideRectColor(color: Int) {
        rectPaint.color = color
        invalidate()
    }

    fun setBarImage(bitmap: Bitmap) {
        barImage = bitmap
        invalidate()
    }

    fun isActive() = dragLeft || dragRight

    fun setProgress(x: Float) {
        midProgress = x.coerceIn(seekLeft + slideW / 2, (seekRight - slideW / 2).coerceAtLeast(seekLeft + slideW / 2))
        invalidate()
    }

    /** Pixels per ms of the track between the handles' inner edges. */
    private fun pxPerMs() = (width - slidePadding * 2 - slideW * 2) / maxInterval

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        seekLeft = slidePadding + slideW / 2
        seekRight = w - slidePadding - slideW / 2
        midProgress = seekLeft + slideW / 2
        onSlideChange(seekLeft, seekRight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragLeft = Math.abs(event.x - seekLeft) <= slideW
                dragRight = !dragLeft && Math.abs(event.x - seekRight) <= slideW
                return isActive()
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isActive()) return false
                val minGap = minInterval * pxPerMs() + slideW
                val maxGap = maxInterval * pxPerMs() + slideW
                if (dragLeft) {
                    seekLeft = event.x.coerceIn(slidePadding + slideW / 2, seekRight - minGap)
                        .coerceAtLeast(seekRight - maxGap)
                    midProgress = seekLeft + slideW / 2
                } else {
                    seekRight = event.x.coerceIn(seekLeft + minGap, width - slidePadding - slideW / 2)
                        .coerceAtMost(seekLeft + maxGap)
                    midProgress = seekRight - slideW / 2
                }
                invalidate()
                onSlideChange(seekLeft, seekRight)
                onChangeProgress()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isActive()) return false
                midProgress = seekLeft + slideW / 2
                dragLeft = false
                dragRight = false
                invalidate()
                onForceChangeProgress()
                return true
            }
        }
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        barImage?.let { canvas.drawBitmap(it, null, RectF(seekLeft, 0f, seekRight, h), null) }
        canvas.drawRect(seekLeft, slideOutH, seekRight, slideOutH + strokeW, rectPaint)
        canvas.drawRect(seekLeft, h - slideOutH - strokeW, seekRight, h - slideOutH, rectPaint)
        canvas.drawRect(seekLeft - slideW / 2, 0f, seekLeft + slideW / 2, h, slidePaint)
        canvas.drawRect(seekRight - slideW / 2, 0f, seekRight + slideW / 2, h, slidePaint)
        canvas.drawRect(midProgress - strokeW / 2, 0f, midProgress + strokeW / 2, h, midPaint)
    }
}
