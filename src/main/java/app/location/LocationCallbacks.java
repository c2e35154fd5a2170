/*
 * Static entry points that take a LocationListener together with either a status code or an error.
 */
package app.location;

public abstract class LocationCallbacks {

    public static void notifyStatus(LocationListener callback, int status) {
    }

    public static void notifyError(LocationListener callback, Throwable error) {
    }
}
