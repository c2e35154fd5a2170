/*
 * Contract a video window exposes to its owner and overlays: layered view components and
 * play-status listeners are attached and removed here, and playback, seeking, recording,
 * snapshots, mute, lock and speed are driven through it.
 */
package com.dalterex.base.widget.player.core;

public interface IVideoWindowController {
    String TAG = "IVideoWindowController";

    void addComponent(IViewController component);

    void removeComponent(IViewController component);

    void addPlayStatusListener(PlayStatusListener listener);

    void removePlayStatusListener(PlayStatusListener listener);

    void setLock(boolean isLock);

    void setMute(boolean mute);

    boolean setSpeedinessPlay(float speed);

    void clearComponent();

    void clearPlayStatusListener();

    boolean recordVideo(boolean isRecord,String absVideoFilePath);

    boolean takePhoto(String absImageFilePath,long timeMs);

    void destroy();

    boolean isPlaying();

    void seekTo(long pos, boolean streamSeek);

    void play(boolean easyBufferMode, int playType);

    boolean isPause();

    void pause();

    void stop();

    long[] getProgress();

    void toggleFullScreen();

    /**
     * The parameter is a boxed Boolean, so implementations can receive null.
     */
    void toggleVisibility(Boolean isVisible);

    int[] getVideoWidthAndHeight();

    long getTotalTime();
}
