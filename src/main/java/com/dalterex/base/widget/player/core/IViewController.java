/*
 * Implemented by pluggable overlays of a video window: each supplies its root view and layer
 * priority, and receives visibility and window status changes.
 */
package com.dalterex.base.widget.player.core;

import android.view.View;

import videowindow.VideoWindowStatus;

public interface IViewController {

    /**
     * 控制器的根视图
     */
    View rootView();

    /**
     * 控制器的层级
     */
    int layerPriority();

    /**
     * 处理Visibility变化.
     */
    void onVisibilityChanged(boolean isVisible);

    /**
     * 处理VideoWindow相关的状态变化.
     */
    void onWindowStatusChanged(VideoWindowStatus windowStatus);




}
