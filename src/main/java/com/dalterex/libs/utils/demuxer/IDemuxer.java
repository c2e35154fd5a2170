/*
 * Demuxer contract. init chooses whether video, audio or both are wanted. demuxer then reads a
 * file path into a ByteBuffer the caller supplies and reports through JniDemuxDataListener. stop
 * and stopAndWait end the work. The nested interfaces describe receivers for video info, frames
 * and the end of a stream. RTS_JPEG and RTS_H264 are the stream type codes.
 */
package com.dalterex.libs.utils.demuxer;

import java.nio.ByteBuffer;

public interface IDemuxer {

    int RTS_JPEG = 0;
    int RTS_H264 = 1;

    void init(boolean needVideo, boolean needAudio);

    int demuxer(final String filePath, final ByteBuffer buffer,
                final JniDemuxDataListener listener);

    void stop();

    void stopAndWait();

    interface ISimpleStreamDataSinker {

        boolean isReady();

        void onVideoInfo(final int width, final int height, final int rotate, int date);

        void onVideo(final byte[] data, final int rs);

        void onVideoEnd();

    }

    interface JniDemuxDataListener {

        void onVideoInfo(final int width, final int height, final int rotation);

        void onRevData(final int rs, final boolean isAudioFrame);

    }

    public interface SimpleDemuxDataListener {

        void onVideo(final int videoPts, final byte[] data, long fileSize, long duration, int rotation);

    }

}
