/*
 * Callbacks through which a video window reports playback start, buffering, pause, stop, end and
 * unsupported media.
 */
package com.dalterex.base.widget.player.core;

public interface PlayStatusListener {


    void onStartPlay();

    /**
     * 缓冲影响当前播放显示时，会回调此方法。
     */
    void onBuffer(Object status);

    void onPausePlay();

    void onStopPlay();

    void onEndPlay();


    void onUnSupportPlay();


}
