/*
 * Receives the outcome of one geoRecode request: either the resolved Locinfo or the Throwable that
 * stopped it.
 */
package com.dalterex.app.core.libs.map.locate.georecode;

import com.dalterex.app.core.libs.maps.localtion.Locinfo;

public interface OnGeoRecodeListener {
    void onGeoRecodeCompleted(Locinfo locinfo);

    void onGeoRecodeError(Throwable throwable);
}
