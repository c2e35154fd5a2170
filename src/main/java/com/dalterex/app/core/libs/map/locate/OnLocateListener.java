/*
 * Receives location results, errors as a Throwable, and GPS signal levels limited to the
 * GPSSignalLevel values.
 */
package com.dalterex.app.core.libs.map.locate;

import com.dalterex.app.core.libs.map.model.GPSSignalLevel;

import location.LocationResult;

public interface OnLocateListener {
    void onLocateCompleted(LocationResult location);

    void onLocateError(Throwable error);

    void signalLevelUpdate(@GPSSignalLevel int signalLevel);
}
