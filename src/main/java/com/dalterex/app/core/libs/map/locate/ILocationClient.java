/*
 * Location client lifecycle: connect, start updates with optional request options and a listener,
 * stop, then disconnect. getLastMapLocation may return null, and more listeners can be added.
 */
package com.dalterex.app.core.libs.map.locate;

import androidx.annotation.Nullable;

import com.dalterex.app.core.libs.map.model.LocationRequestOptions;
import com.dalterex.app.core.libs.maps.modle.VLatlng;

public interface ILocationClient {
    void connect();

    @Nullable
    VLatlng getLastMapLocation();

    void addOnLocateListener(OnLocateListener l);

    void startLocation(@Nullable LocationRequestOptions options, OnLocateListener l);

    void stopLocation();

    void disconnect();
}
