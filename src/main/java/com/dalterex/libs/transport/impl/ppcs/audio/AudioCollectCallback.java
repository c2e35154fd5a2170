/*
 * Callback that receives a collected audio buffer with its byte size, a long encoded-data flag and
 * a sequence number.
 */
package com.dalterex.libs.transport.impl.ppcs.audio;

import java.nio.ByteBuffer;

public interface AudioCollectCallback {

    void onAudioData(final ByteBuffer audioBuffer, final int size,
                     final long isEncodeData, final long sequence);

}
