package mapoptions;

import com.dalterex.app.core.libs.maps.modle.VLatlng;

import java.util.ArrayList;
import java.util.List;

/**
 * A line to draw on the map: its points, width in px and colour.
 */
public final class PolylineOptions {

    public final List<VLatlng> points = new ArrayList<>();
    public int width = 4;
    public int color;

    public PolylineOptions points(List<VLatlng> points) {
        this.points.addAll(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
