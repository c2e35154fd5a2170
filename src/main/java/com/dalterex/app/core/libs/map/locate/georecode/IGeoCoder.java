/*
 * Contract for resolving a VLatlng into a Locinfo, which is delivered through an
 * OnGeoRecodeListener; destroy releases the coder.
 */
package com.dalterex.app.core.libs.map.locate.georecode;

import com.dalterex.app.core.libs.maps.modle.VLatlng;

public interface IGeoCoder {
    void destroy();

    void geoRecode(VLatlng vLatlng, OnGeoRecodeListener onGeoRecodeListener);
}
