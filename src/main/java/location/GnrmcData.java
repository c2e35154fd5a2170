package location;

import com.dalterex.app.core.libs.maps.modle.VLatlng;

import java.io.Serializable;

/**
 * One GPS fix of a track (an NMEA RMC sentence): position, speed in m/s and UTC time in ms.
 */
public class GnrmcData implements Serializable {

    public VLatlng latlng;
    public float speed;
    public long time;

    public GnrmcData(VLatlng latlng, float speed, long time) {
        this.latlng = latlng;
        this.speed = speed;
        this.time = time;
    }
}
