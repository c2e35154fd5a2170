package mapoptions;

import com.dalterex.app.core.libs.maps.modle.VLatlng;

/**
 * A marker to place on the map: its icon (drawable resource) and position.
 */
public final class MarkerOptions {

    public int icon;
    public VLatlng position;

    public MarkerOptions icon(int icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(VLatlng position) {
        this.position = position;
        return this;
    }
}
