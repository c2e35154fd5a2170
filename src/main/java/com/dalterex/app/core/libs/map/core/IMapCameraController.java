/*
 * Moves, zooms and captures the map camera, and every movement method takes an animation duration
 * in milliseconds. The four animateMapStatus overloads target a whole MapStatus, a new centre at
 * the current zoom, a centre with a new zoom, or a list of coordinates given as bounds. snapshot
 * delivers its Bitmap through a callback.
 */
package com.dalterex.app.core.libs.map.core;

import android.graphics.Bitmap;

import com.dalterex.app.core.libs.maps.modle.VLatlng;
import com.dalterex.libs.comnutils.utils.callback.ResultAction;

import java.util.List;

import mapstate.MapStatus;

public interface IMapCameraController {

    /**
     * 更新地图状态
     *
     * @param mapStatusUpdate 即将更新的状态
     */
    void animateMapStatus(MapStatus mapStatusUpdate, int milliseconds);

    /**
     * 更新地图状态
     *
     * @param latLng 需要移动到的中心点，不改变当前缩放比例
     */
    void animateMapStatus(VLatlng latLng, int milliseconds);

    /**
     * 更新地图状态
     *
     * @param latLng 需要移动到的中心点，改变当前缩放比例
     */
    void animateMapStatus(VLatlng latLng, float zoom, int milliseconds);

    /**
     * 更新地图状态
     *
     * @param latLngBounds 经纬度位置
     */
    void animateMapStatus(List<VLatlng> latLngBounds, int milliseconds);

    /**
     * 放大地图
     */
    void zoomIn(int milliseconds);

    /**
     * 缩小地图
     */
    void zoomOut(int milliseconds);

    /**
     * 获取当前地图的截图
     */
    void snapshot(ResultAction<Bitmap> result);
}
