/*
 * Hands out a map provider's parts: the SDK initializer, the location client, the map view and the
 * geocoder. Only getMapLocation declares a checked Exception, so callers must handle that failure.
 */
package com.dalterex.app.core.libs.route.modmap.services;

import android.content.Context;

import com.dalterex.app.core.libs.map.core.IMapSDKInitializer;
import com.dalterex.app.core.libs.map.core.IMapView;
import com.dalterex.app.core.libs.map.locate.ILocationClient;
import com.dalterex.app.core.libs.map.locate.georecode.IGeoCoder;

public interface MapServices {

    public IMapSDKInitializer getMapSDKInit();


    public ILocationClient getMapLocation(Context context) throws Exception;

    public IMapView getMapView(Context context);

    public IGeoCoder getGeoCoder();
}
