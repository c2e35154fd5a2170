/*
 * Paints the shadow pieces around a rounded rectangle from one base color faded to three alphas:
 * corners as radial gradients and edges as vertical linear gradients. Each call takes a Matrix
 * that places the piece, so one routine can serve every corner and side. The static color and stop
 * arrays are shared by all instances and rewritten before each draw.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * 圆角阴影绘制器
 */
public class RoundRectShadowPainter {

    public final Path path = new Path();

    public int midShadowColor;

    public int lightShadowColor;

    public int clearShadowColor;

    public static final int[] threeColors = new int[3];

    public static final float[] threeStops = new float[]{0f, .5f, 1f};

    public static final int[] fourColors = new int[4];

    public static final float[] fourStops = new float[]{0f, 0f, 0.5f, 1f};

    public Paint strokePaint;

    public final Paint basePaint;

    public final Paint cornerPaint;

    public final Paint edgePaint;


    public RoundRectShadowPainter() {
        this(Color.BLACK);
    }

    public RoundRectShadowPainter(int shadowColor) {
        basePaint = new Paint();
        strokePaint = new Paint();
        // Must follow creating basePaint, since setShadowColor also sets its color.
        setShadowColor(shadowColor);
        strokePaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas c, Matrix matrix, RectF corner, int offset, float start, float sweep) {
        // A negative sweep marks a concave corner: the shadow is darkest at the arc and fades
        // inward, with no growth and no clipping.
        boolean isConcave = sweep < 0;
        if (isConcave) {
            fourColors[0] = 0;
            fourColors[1] = clearShadowColor;
            fourColors[2] = lightShadowColor;
            fourColors[3] = midShadowColor;
        } else {
            /*构建从圆心出发的扇形路径*/
            path.rewind();
            path.moveTo(corner.centerX(), corner.centerY());
            path.arcTo(corner, start, sweep);
            path.close();
            // Grows the caller's rect by offset on each side, so the gradient ring extends offset
            // beyond the arc.
            corner.inset(-offset, -offset);
            fourColors[0] = 0;
            fourColors[1] = midShadowColor;
            fourColors[2] = lightShadowColor;
            fourColors[3] = clearShadowColor;
        }
        float radius = corner.width() / 2;
        if (radius <= 0f) {
            return;
        }
        // E.g. a 20-wide convex corner with offset 10 grows to 40, giving radius 20, ratio 0.5 and
        // second middle stop 0.75: mid at half the radius, light at 0.75, clear at the rim.
        float innerOffsetRatio = 1 - offset / radius;
        fourStops[1] = innerOffsetRatio;
        fourStops[2] = innerOffsetRatio + (1 - innerOffsetRatio) / 2;

        RadialGradient radialGradient = new RadialGradient(corner.centerX(), corner.centerY(), radius,
                fourColors, fourStops, Shader.TileMode.CLAMP);
        cornerPaint.setShader(radialGradient);
        c.save();
        c.concat(matrix);
        c.scale(1, corner.height() / corner.width());
        if (!isConcave) {
            // Clipping out the sector keeps the shadow off the shape itself, leaving only the ring
            // outside the arc.
            c.clipPath(path, Region.Op.DIFFERENCE);
            c.drawPath(path, strokePaint);
        }
        c.drawArc(corner, start, sweep, true, cornerPaint);
        c.restore();
    }

    public void drawEdge(Canvas c, Matrix matrix, RectF edge, int offset) {
        edge.bottom += offset;
        // Extends the caller's rect upward by offset: top 0, bottom 10 and offset 4 become top -4,
        // bottom 10.
        edge.offset(0, -offset);
        threeColors[0] = clearShadowColor;
        threeColors[1] = lightShadowColor;
        threeColors[2] = midShadowColor;
        LinearGradient linearGradient = new LinearGradient(edge.left, edge.top, edge.left, edge.bottom,
                threeColors, threeStops, Shader.TileMode.CLAMP);
        edgePaint.setShader(linearGradient);

        c.save();
        c.concat(matrix);
        c.drawRect(edge, edgePaint);
        c.restore();
    }

    public Paint getPaint() {
        return basePaint;
    }

    public void setShadowColor(int shadowColor) {
        // Alphas 68, 20 and 0 out of 255; black gives 0x44000000, 0x14000000 and fully
        // transparent.
        midShadowColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        lightShadowColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        clearShadowColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        basePaint.setColor(midShadowColor);
    }
}
