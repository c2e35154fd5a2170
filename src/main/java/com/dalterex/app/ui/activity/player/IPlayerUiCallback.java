/*
 * Lets the player notify its UI about output, source changes, start, pause, buffering progress,
 * errors with a code, and end of playback for a URL.
 */
package com.dalterex.app.ui.activity.player;

public interface IPlayerUiCallback {
    /**
     * 播放器输出
     */
    void onPlayerOutput();

    /**
     * 播放器源切换
     */
    void onPlayerSourceChange();

    /**
     * 播放器开始;
     */
    void onPlayerStart();

    /**
     * 播放器暂停;
     */
    void onPlayerPause();

    /**
     * 缓冲进度
     * @param percent
     */
    void onPlayerBuffering(int percent);

    /**
     * 播放器错误
     */
    void onPlayerError(int errcode);

    /**
     * 播放器结束
     */
    void onPlayerEnd(String url);
}
