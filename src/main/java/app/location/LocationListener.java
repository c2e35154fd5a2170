/*
 * Callback contract through which a location source delivers status codes, GNRMC data events and
 * errors.
 */
package app.location;

import location.GnrmcData;

public interface LocationListener {

    void onStatus(int statusCode);

    void onSourceReady(GnrmcData event);

    void onError(Throwable throwable);
}
