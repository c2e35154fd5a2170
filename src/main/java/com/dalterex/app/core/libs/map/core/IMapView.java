package com.dalterex.app.core.libs.map.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

import com.dalterex.app.core.libs.maps.modle.MapType;
import com.dalterex.libs.comnutils.utils.callback.VoidAction;

import org.jetbrains.annotations.Nullable;

import mapdata.ZoomBound;

/**
 * @ClassName IMapView
 * @Description 每个地图 SDK 需要各自实现
 */
public interface IMapView extends DefaultLifecycleObserver, IOverlayController, IUiSettingController, IMapCameraController, ILocationSourceController {
    /**
     * 地图是否加载完成
     */
    boolean isMapLoaded();

    /**
     * 地图已准备好
     */
    void onMapViewReady(@Nullable Lifecycle lifecycle, @Nullable VoidAction action);

    /**
     * 获取当前地图类型
     */
    MapType getMapType();

    /**
     * 地图滑动状态管理
     */
    void setOnMapStatusChangeListener(OnMapStatusChangeListener listener);

    /**
     * 地图单击事件集合，主要是处理地图上的点击事件
     */
    void setOnMapClickListener(OnMapClickListener listener);

    /**
     * 获取缩放范围
     */
    ZoomBound getZoomBound(float zoom);

    /**
     * 地图拖拽监听
     */
    void setOnMapMarkerDragListener(OnMapMarkerDragListener listener);

}
