/*
 * Marker overlay whose icon comes from either a View or a Bitmap, and whose position is set
 * together with a rotation angle. It carries a marker id and a location id that can be set
 * separately.
 */
package com.dalterex.app.core.libs.map.core;

import android.graphics.Bitmap;
import android.view.View;

import com.dalterex.app.core.libs.maps.modle.VLatlng;

/**
 * 坐标点覆盖物
 */
public interface IOverlayMarker extends IOverlay {
    /**
     * 设置图标
     */
    void setMarkerIcon(View view);


    /**
     * 设置图标
     */
    void setMarkerIcon(Bitmap icon);

    /**
     * 更新位置
     */
    void setPosition(VLatlng latLng, float angle);

    /**
     * 获取当前覆盖物的经纬度对象
     */
    VLatlng getPosition();

    /**
     * 获取覆盖物标识
     */
    String getMarkerId();

    /**
     * 设置定位标识
     */
    void setLocationId(String locationId);

    String getLocationId();

}
