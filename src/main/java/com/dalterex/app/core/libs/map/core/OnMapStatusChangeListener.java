/*
 * Notified while the map state changes, once a change finishes, and when the map finishes loading.
 */
package com.dalterex.app.core.libs.map.core;

import mapstate.MapStatus;

public interface OnMapStatusChangeListener {
    /**
     * 地图状态发生改变监听
     */
    void onMapStatusChange(MapStatus status);

    /**
     * 地图状态改变完成监听
     */
    void onMapStatusChangeFinish(MapStatus status);

    /**
     * 地图加载完成监听
     */
    void onMapLoaded();

}
