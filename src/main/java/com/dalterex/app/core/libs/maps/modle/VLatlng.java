/*
 * Holds a fixed point and prints each coordinate as a hemisphere letter, whole degrees and decimal
 * minutes.
 */
package com.dalterex.app.core.libs.maps.modle;

import java.io.Serializable;
import java.util.Locale;

/**
 * A point on the map, in degrees.
 */
public class VLatlng implements Serializable {

    public final double latitude;
    public final double longitude;

    public VLatlng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** For example 22.5431, 114.0579 gives "N22°32.586' E114°03.474'". */
    public String toDegreeMinuteFormat() {
        return format(latitude, "N", "S") + " " + format(longitude, "E", "W");
    }

    private static String format(double value, String positive, String negative) {
        double abs = Math.abs(value);
        // Truncation gives the whole degrees; for 114.0579 that is 114, and 0.0579 × 60 gives
        // 3.474 minutes.
        int degrees = (int) abs;
        double minutes = (abs - degrees) * 60;
        // The zero-padded width of six prints 3.474 as 03.474, and a value of exactly 0 takes the
        // positive letter.
        return String.format(Locale.US, "%s%d°%06.3f'", value >= 0 ? positive : negative, degrees, minutes);
    }
}
