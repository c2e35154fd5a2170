/*
 * Adds overlays to a map and clears them. Each addOption overload takes one kind of option object
 * and returns a handle. Marker, line and circle options get typed handles, while route, tile and
 * media options get only the base IOverlay. removeOverlay accepts any such handle.
 */
package com.dalterex.app.core.libs.map.core;

import overlayoption.CircleOption;
import overlayoption.RouteOption;
import overlayoption.LineOption;
import overlayoption.MarkerOption;
import overlayoption.MediaOption;
import overlayoption.TileOption;

public interface IOverlayController {
    /**
     * 清除所有覆盖物
     */
    void clearOverlay();

    /**
     * 移除覆盖物
     */
    void removeOverlay(IOverlay obj);

    /**
     * 添加点覆盖物
     */
    IOverlayMarker addOption(MarkerOption option);

    /**
     * 添加线覆盖物
     */
    IOverlayLine addOption(LineOption option);

    /**
     * 添加圆形覆盖物
     */
    IOverlayCircle addOption(CircleOption option);

    /**
     * 添加路线覆盖物
     */
    IOverlay addOption(RouteOption option);

    /**
     * 添加瓦片覆盖物
     */
    IOverlay addOption(TileOption option);

    /**
     * 添加媒体覆盖物
     */
    IOverlay addOption(MediaOption option);
}
