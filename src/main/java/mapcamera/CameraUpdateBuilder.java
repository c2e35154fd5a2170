package mapcamera;

import com.dalterex.app.core.libs.maps.modle.VLatlng;

/**
 * A camera move for the map: target point and zoom level.
 */
public final class CameraUpdateBuilder {

    public VLatlng target;
    public float zoom = -1;

    public static CameraUpdateBuilder create() {
        return new CameraUpdateBuilder();
    }

    public CameraUpdateBuilder zoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    public CameraUpdateBuilder target(VLatlng target) {
        this.target = target;
        return this;
    }
}
