package utils;

/**
 * Converts metric values to the configured unit (speedUnit 0 metric, 1 imperial) and names the units.
 */
public final class SpeedUnitUtils {

    public static final int UNIT_METRIC = 0;
    public static final int UNIT_IMPERIAL = 1;

    private SpeedUnitUtils() {
    }

    /** km (or km/h) to the unit's length: miles (mph) when imperial. */
    public static float convertLength(float km, int unit) {
        return unit == UNIT_IMPERIAL ? km * 0.621371f : km;
    }

    /** m to the unit's altitude: feet when imperial. */
    public static float convertAltitude(float meters, int unit) {
        return unit == UNIT_IMPERIAL ? meters * 3.28084f : meters;
    }

    public static String getDistanceUnit(int unit) {
        return unit == UNIT_IMPERIAL ? "mi" : "km";
    }

    public static String getAltitudeUnit(int unit) {
        return unit == UNIT_IMPERIAL ? "ft" : "m";
    }

    public static String getSpeedUnit(int unit) {
        return unit == UNIT_IMPERIAL ? "mph" : "km/h";
    }
}
