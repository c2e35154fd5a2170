package com.dalterex.app.core.libs.map.core;

import com.dalterex.app.core.libs.maps.modle.VLatlng;

import mapdata.MapPoi;

/**
 * @ClassName OnMapClickListener
 */
public interface OnMapClickListener {
    /**
     * 点击地址的监听
     */
    void onMapClick(VLatlng latLon);

    /**
     * 单击关系点覆盖物
     */
    boolean onMarkerClick(IOverlayMarker marker);

    /**
     * 绑定地图长按图标点击事件监听
     */
    void onMapLongClick(VLatlng latLng);

    /**
     * 绑定地图 POI 点击事件监听
     */
    void onPoiClick(MapPoi mapPoi);
}
