/*
 * Listener for two audio stages, microphone buffers and encoder output, each delivered with a size
 * and a pts.
 */
package com.dalterex.libs.transport.impl.ppcs.audio;

import java.nio.ByteBuffer;

public interface IAudioFrameListener {

    void onMicphoneData(final ByteBuffer buffer, final int size, final long pts);

    void onEncoderOutput(final ByteBuffer buffer, final int size, final long pts);

}
