package com.dalterex.app.core.libs.map.core;

import com.dalterex.app.core.libs.maps.modle.VLatlng;

import java.util.List;

/**
 * 道路覆盖物
 */
public interface IOverlayLine extends IOverlay {
    /**
     * 更新覆盖物的坐标集合
     */
    void setPoints(List<VLatlng> points);

    /**
     * 添加单个点
     */
    void addPoint(VLatlng latLng);
}
