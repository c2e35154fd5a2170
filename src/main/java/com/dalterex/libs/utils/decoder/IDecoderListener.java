/*
 * Notified of the first decoded frame, of format changes and of the end of decoding.
 */
package com.dalterex.libs.utils.decoder;

public interface IDecoderListener {

    void onDecodeFristFrame(final DecodedFrame firstFrame);
    void formatChanged(DecoderFormat decFormat);
    void decodeEnd(final int reason);

}
