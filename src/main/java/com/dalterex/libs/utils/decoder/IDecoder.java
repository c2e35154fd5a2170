/*
 * Video decoder contract. Frames are either queued with add2buffer and processed by decode, or
 * passed straight to decodeFrame with one of the color format codes below. Output can go to a
 * Surface set with setSurface, or be fetched as a DecodedFrame through getShowBitmap. destroy ends
 * use, and isHwDecode reports whether decoding is hardware-based.
 */
package com.dalterex.libs.utils.decoder;

import android.view.Surface;

public interface IDecoder {

    int COLOR_FORMAT_YUV420 = 0;

    int COLOR_FORMAT_RGB565LE = 1;

    int COLOR_FORMAT_BGR32 = 2;

    void init();

    void setSurface(final Surface surface);

    void setDisplaySize(int width, int height);

    void add2buffer(final byte[] frameData, final int frameSize);

    void decode();

    void decodeFrame(final int decodeColorFormat, final byte[] data, final int width, final int height);

    void decodeEnd(final int reason);

    DecodedFrame getShowBitmap();

    void destroy();

    boolean isHwDecode();

}
