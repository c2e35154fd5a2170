/*
 * Draws a selection box over whatever lies beneath the view. The whole view is dimmed by a
 * half-transparent black mask, and the rectangle in frame is cut out of that mask so the content
 * shows through. White round-capped corner brackets mark its corners. Assigning frame triggers a
 * redraw, and a null frame leaves only the default view drawing.
 */
package com.dalterex.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class BoxSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var frame: RectF? = null
        set(value) {
            field = value
            invalidate()
        }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
    }
    private val maskPaint = Paint().apply { color = Color.BLACK; alpha = 128 }
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    private fun drawCorners(canvas: Canvas, rect: RectF) {
        // Bracket length is a quarter of the shorter side, capped at 40: a 200×100 frame gives 25,
        // while a 400×400 frame would give 100 and is capped to 40.
        val size = (rect.width().coerceAtMost(rect.height()) / 4f).coerceAtMost(40f)
        // Top-left
        canvas.drawLine(rect.left, rect.top, rect.left + size, rect.top, strokePaint)
        canvas.drawLine(rect.left, rect.top, rect.left, rect.top + size, strokePaint)
        // Top-right
        canvas.drawLine(rect.right - size, rect.top, rect.right, rect.top, strokePaint)
        canvas.drawLine(rect.right, rect.top, rect.right, rect.top + size, strokePaint)
        // Bottom-left
        canvas.drawLine(rect.left, rect.bottom - size, rect.left, rect.bottom, strokePaint)
        canvas.drawLine(rect.left, rect.bottom, rect.left + size, rect.bottom, strokePaint)
        // Bottom-right
        canvas.drawLine(rect.right - size, rect.bottom, rect.right, rect.bottom, strokePaint)
        canvas.drawLine(rect.right, rect.bottom - size, rect.right, rect.bottom, strokePaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        frame?.let { rect ->
            val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            canvas.drawRect(rect, clearPaint)
            drawCorners(canvas, rect)
            canvas.restoreToCount(save)
        }
    }
}
