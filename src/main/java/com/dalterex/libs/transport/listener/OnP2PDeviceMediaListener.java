/*
 * Receives device media as raw byte arrays of video and audio frames.
 */
package com.dalterex.libs.transport.listener;

public interface OnP2PDeviceMediaListener {

    void onVideoFrame(final byte[] frameData);
    void onAudioFrame(final byte[] frameData);

}
