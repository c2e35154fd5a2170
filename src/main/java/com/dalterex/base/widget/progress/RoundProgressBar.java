/*
 * Draws a light gray full ring, then a blue arc over it that starts at the top and runs clockwise
 * for progress percent of the circle. setProgress clamps its value to 0-100 and redraws.
 */
package com.dalterex.base.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0-100).
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the view's width, but never under 2 px: a 200 px wide view gets
        // a 20 px ring.
        float stroke = Math.max(2f, getWidth() / 10f);
        paint.setStrokeWidth(stroke);
        // Insets the oval by half the stroke, so the stroke stays inside the view's bounds.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // -90 degrees is the top of the ring; progress 25 sweeps 360 * 25 / 100 = 90 degrees, a
        // quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
