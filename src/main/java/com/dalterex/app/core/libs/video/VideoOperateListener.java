/*
 * Callback for a per-file video operation, with each notice keyed by path: start, progress,
 * finish, error, interrupt and encode messages. The listener also feeds data back, through overlay
 * Bitmaps per frame and an interrupt flag.
 */
package com.dalterex.app.core.libs.video;

import android.graphics.Bitmap;

public interface VideoOperateListener {
    public static final int STATE_ERROR = 3;
    public static final int STATE_FINISH = 2;
    public static final int STATE_IDEL = 0;
    public static final int STATE_INPROCESS = 1;

    Bitmap getOverlayData(String path, int frameIndex, long position);

    boolean interrupt();

    void onEncodeEx(String path, String message, String extra);

    void onError(String path);

    void onFinish(String path);

    void onInterrupt(String path);

    void onProgressChanged(String path, int progress, Object extra);

    /**
     * Unlike onProgressChanged, this also carries the raw current and total values behind the
     * progress figure.
     */
    void onProgressChangedDetail(String path, int progress, long current, long total, Object extra);

    void onStart(String path);
}
