/*
 * Circle overlay whose centre and integer radius can each be read and changed.
 */
package com.dalterex.app.core.libs.map.core;

import com.dalterex.app.core.libs.maps.modle.VLatlng;

/**
 * 圆形覆盖物
 */
public interface IOverlayCircle extends IOverlay {
    /**
     * 设置圆心位置
     */
    void setCenter(VLatlng latLng);

    VLatlng getCenter();
    /**
     * 设置圆形半径
     */
    void setRadius(int radius);

    int getRadius();
}
