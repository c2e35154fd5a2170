// Stand-in for a map SDK's map view (a renderer, not rebuilt here): a plain view that draws the
// lines and markers it is given over a blank background, projected with Web Mercator around a
// camera target and zoom, and hands back a snapshot bitmap of what it shows.
package maprender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PlainMapView extends View {

    /** A line: points as {latitude, longitude} pairs. */
    public static final class Line {
        public final List<double[]> points;
        public final int width;
        public final int color;

        public Line(List<double[]> points, int width, int color) {
            this.points = points;
            this.width = width;
            this.color = color;
        }
    }

    /** A marker: an icon at a {latitude, longitude} point. */
    public static final class Marker {
        public final double[] position;
        public final Drawable icon;

        public Marker(double[] position, Drawable icon) {
            this.position = position;
            this.icon = icon;
        }
    }

    public final List<Line> lines = new ArrayList<>();
    public final List<Marker> markers = new ArrayList<>();
    public double targetLat;
    public double targetLng;
    public float zoom = 3;
    public boolean zoomControlsEnabled = true;
    public boolean scaleControlEnabled = true;
    public boolean compassEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlainMapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public void addLine(Line line) {
        lines.add(line);
        invalidate();
    }

    public void addMarker(Marker marker) {
        markers.add(marker);
        invalidate();
    }

    public void moveCamera(double lat, double lng, float zoom) {
        targetLat = lat;
        targetLng = lng;
        this.zoom = zoom;
        invalidate();
    }

    /** Where a point shows on this view at the current camera. */
    public PointF toScreen(double lat, double lng) {
        double world = 256 * Math.pow(2, zoom);
        return new PointF((float) (worldX(lng, world) - worldX(targetLng, world) + getWidth() / 2.0),
                (float) (worldY(lat, world) - worldY(targetLat, world) + getHeight() / 2.0));
    }

    private static double worldX(double lng, double world) {
        return (lng + 180) / 360 * world;
    }

    private static double worldY(double lat, double world) {
        double rad = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * world;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Line line : lines) {
            Path path = new Path();
            for (int i = 0; i < line.points.size(); i++) {
                PointF p = toScreen(line.points.get(i)[0], line.points.get(i)[1]);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            canvas.drawPath(path, paint);
        }
        for (Marker marker : markers) {
            PointF p = toScreen(marker.position[0], marker.position[1]);
            int w = Math.max(1, marker.icon.getIntrinsicWidth());
            int h = Math.max(1, marker.icon.getIntrinsicHeight());
            marker.icon.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w / 2, (int) p.y);
            marker.icon.draw(canvas);
        }
    }

    /** What the view shows now, as a bitmap of its size. */
    public Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
