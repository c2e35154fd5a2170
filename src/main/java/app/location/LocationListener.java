package app.location;

import app.gps.GnrmcRecord;

/**
 * Callback contract for a LocationProvider: status codes, ready records and errors.
 */
public interface LocationListener {

    void onStatus(int statusCode);

    void onSourceReady(GnrmcRecord event);

    void onError(Throwable throwable);
}
