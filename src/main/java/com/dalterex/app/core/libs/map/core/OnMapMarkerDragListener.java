/*
 * Receives the three phases of a marker drag, each with the dragged marker.
 */
package com.dalterex.app.core.libs.map.core;

public interface OnMapMarkerDragListener {
    /**
     * 地图拖拽开始
     */
    void onMarkerDragStart(IOverlayMarker marker);

    /**
     * 地图拖拽中
     */
    void onMarkerDrag(IOverlayMarker marker);

    /**
     * 地图拖拽结束
     */
    void onMarkerDragEnd(IOverlayMarker marker);
}
