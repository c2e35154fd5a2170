/*
 * Transcodes local video files on Android. It reads width, height, bitrate, fps and duration from
 * the source, derives capped output settings, and drives either a VideoResampler or a
 * VideoConverter. compressTo1080p and convertWithAudio share the resampler field and clear it in
 * finally. convertWithRetry keeps its converter in mAsyncResampler, which is where feedBitmap
 * sends bitmaps later. Results are int codes: 0 for success or skip, -1 for an empty source path,
 * -2 for a failure or missing output, and -5 when the engine's boolean check after an exception is
 * true.
 */
package com.dalterex.libs.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.dalterex.libs.comnutils.utils.NumberParser;
import com.dalterex.libs.comnutils.utils.Logger;
import com.dalterex.libs.video.mc.VideoResampler;
import com.dalterex.libs.video.mc.VideoConverter;

import java.io.File;
import java.util.Map;

import media.MediaInfo;
import media.MediaSource;

public class VideoMcLib {

    public static String TAG = "VideoMcLib";

    public static volatile VideoMcLib instance;

    /**
     * Passed to t() in compressTo1080p and to p() in convertWithRetry; convertWithAudio passes the
     * literal 1 instead and only logs this value.
     */
    public int outputIFrameInterval = 1;

    /**
     * Working resampler for compressTo1080p and convertWithAudio. Any earlier instance gets A()
     * before the field is replaced, and the field is set back to null after every run.
     */
    public VideoResampler resampler;
    /**
     * Converter from the latest convertWithRetry call. Nothing clears it afterwards, so feedBitmap
     * keeps reaching it.
     */
    public VideoConverter mAsyncResampler;

    /**
     * Creates the single instance lazily, checking again inside the class lock so that two threads
     * racing past the first null check construct only one object.
     */
    public static VideoMcLib getInstance() {
        if (instance == null) {
            synchronized (VideoMcLib.class) {
                if (instance == null)
                    instance = new VideoMcLib();
            }
        }
        return instance;
    }

    /**
     * Chooses a bitrate cap from the long and short edges, so orientation makes no difference;
     * accurate raises only the 1080p and 720p tiers. For example, 1920x1080 gives 12582912 with
     * accurate and 8388608 without; 3840x2160 hits the first tier at 8388608; 1080x720 falls to
     * 2097152 because its long edge is below 1280.
     */
    public static int getTargetBitRate(int width, int height, boolean accurate) {
        int tempBitRate;
        if (Math.max(width, height) >= 2560 && Math.min(width, height) >= 1600) {
            tempBitRate = 8 * 1024 * 1024;
        } else if (Math.max(width, height) >= 2560 && Math.min(width, height) >= 1440) {
            tempBitRate = 8 * 1024 * 1024;
        } else if (Math.max(width, height) >= 1920 && Math.min(width, height) >= 1080) {
            if (accurate)
                tempBitRate = 12 * 1024 * 1024;
            else
                tempBitRate = 8 * 1024 * 1024;
        } else if (Math.max(width, height) >= 1280 && Math.min(width, height) >= 720) {
            if (accurate)
                tempBitRate = 6 * 1024 * 1024;
            else
                tempBitRate = 4 * 1024 * 1024;
        } else {
            tempBitRate = 2 * 1024 * 1024;
        }
        return tempBitRate;
    }

    /**
     * 视频压缩到 1080p
     * 大于 2K 的视频才压缩，2K(含)以下直接跳过
     * @param srcPath 原始视频绝对路径
     * @param dstPath 压缩后输出绝对路径
     * @return 0=成功或跳过，负数=失败
     */
    public int compressTo1080p(String srcPath, String dstPath) {
        // 1. 读取源视频信息
        Uri srcUri = Uri.parse("file://" + srcPath);
        // The returned map is read back with the same MediaMetadataRetriever key constants
        // requested here.
        Map<Integer, String> info = MediaInfo.f(
                srcPath,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                MediaMetadataRetriever.METADATA_KEY_BITRATE
        );
        int srcWidth = NumberParser.m(info.get(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int srcHeight = NumberParser.m(info.get(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int srcBitRate = NumberParser.m(info.get(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        // The frame rate is read from the Uri, while the other values come from the plain path.
        int srcFps = MediaInfo.b(srcUri);
        Logger.g(TAG, "compressTo1080p src: " + srcWidth + "x" + srcHeight
                + " bitRate=" + srcBitRate + " fps=" + srcFps);

        // An unreadable or non-positive size returns 0, the same code as a skip or a success, so
        // callers cannot tell these cases apart.
        if (srcWidth <= 0 || srcHeight <= 0) {
            // 无法读取分辨率，保守不压缩直接返回
            Logger.t(TAG, "compressTo1080p: cannot read resolution, skip");
            return 0;
        }

        // 2K 判断：长边>2560 或 短边>1440 才压缩
        int longEdge = Math.max(srcWidth, srcHeight);
        int shortEdge = Math.min(srcWidth, srcHeight);
        // Compression is skipped only when both edges fit within 2560x1440. 2560x1440 and
        // 1440x2560 are skipped, while 2560x1600 is compressed because its short edge exceeds
        // 1440.
        if (longEdge <= 2560 && shortEdge <= 1440) {
            Logger.g(TAG, "compressTo1080p: video is 2K or lower, skip compression");
            return 0;
        }
        // 3. 计算目标分辨率（保持宽高比，长边不超过1920，短边按比例，均为偶数）
        int dstWidth, dstHeight;
        // The long side becomes 1920 and the other side is scaled by the ratio and rounded.
        // 3840x2160 gives 1920x1080; a square source takes this branch and gives 1920x1920.
        if (srcWidth >= srcHeight) {
            // 横屏：宽为长边
            dstWidth = 1920;
            dstHeight = (int) Math.round((double) srcHeight / srcWidth * 1920);
        } else {
            // 竖屏：高为长边
            dstHeight = 1920;
            dstWidth = (int) Math.round((double) srcWidth / srcHeight * 1920);
        }
        // 确保偶数
        if (dstWidth % 2 != 0) dstWidth -= 1;
        if (dstHeight % 2 != 0) dstHeight -= 1;

        // 4. 码率：1080p 合理码率上限 8Mbps
        final int TARGET_BITRATE = 8 * 1024 * 1024; // 8Mbps
        // A non-positive source bitrate uses the cap directly. 20000000 becomes 8388608, while
        // 5000000 is kept.
        int dstBitRate = srcBitRate > 0 ? Math.min(srcBitRate, TARGET_BITRATE) : TARGET_BITRATE;

        // 5. 帧率：上限 25fps
        final int MAX_FPS = 25;
        // 30 fps becomes 25, an unreadable rate also becomes 25, and lower rates such as 24 are
        // kept.
        int dstFps = srcFps > 0 ? Math.min(srcFps, MAX_FPS) : MAX_FPS;

        Logger.g(TAG, "compressTo1080p dst: " + dstWidth + "x" + dstHeight
                + " bitRate=" + dstBitRate + " fps=" + dstFps);

        // 6. 删除旧输出文件
        File dstFile = new File(dstPath);
        // A stale file here would make the existence check at the end pass even after a run that
        // produced nothing.
        if (dstFile.exists()) dstFile.delete();

        // 7. 执行压缩
        Uri dstUri = Uri.parse("file://" + dstPath);
        // Any previous resampler gets A() before the field is replaced.
        if (resampler != null) resampler.A();
        resampler = new VideoResampler();
        // This MediaSource has no audio Uri, and f receives no listener.
        resampler.f(new MediaSource(srcUri, null), null);
        resampler.q(dstUri);
        resampler.u(dstWidth, dstHeight);
        resampler.r(dstBitRate);
        resampler.s(dstFps);
        resampler.t(outputIFrameInterval);
        resampler.p(0);

        try {
            resampler.z();
        } catch (Throwable e) {
            Logger.info(TAG, "compressTo1080p failed: " + e.getMessage());
            // k() is checked here because finally nulls the field afterwards; true maps to -5 and
            // false to -2.
            if (resampler.k()) return -5;
            return -2;
        } finally {
            // Runs on both success and failure. It calls A(), then m() with any exception only
            // logged, and clears the field so the next call builds a new resampler.
            if (resampler != null) {
                resampler.A();
                try {
                    resampler.m();
                } catch (Exception e) {
                    Logger.k(TAG, e);
                }
                resampler = null;
            }
        }

        // A run that throws nothing but leaves no file still counts as a failure.
        if (!dstFile.exists()) {
            return -2;
        }

        Logger.g(TAG, "compressTo1080p success: " + dstPath);
        return 0;
    }

    /**
     * Does nothing until convertWithRetry has created a converter. After that, bitmaps go to the
     * latest converter, even after its run has returned.
     */
    public void feedBitmap(final Bitmap bmp) {
        if (mAsyncResampler != null) {
            mAsyncResampler.r(bmp);
        }
    }

    /**
     * outPath is the source video and tempOutPath the output; neither branch passes an audio path,
     * and the audio type is 0. useAsyn selects the VideoConverter path with one retry; otherwise
     * the resampler path runs, with an output rate check.
     */
    public int convert(String outPath, String tempOutPath, boolean originResolution, boolean useAsyn, VideoResampler.VideoResamplerListener listener) {
        if (useAsyn) {
            return convertWithRetry(outPath, tempOutPath, null, 0/*format*/, originResolution, listener);
        } else {
            return convertWithAudio(outPath, tempOutPath, null, 0/*format*/, originResolution, listener);
        }
    }


    public final int convertWithAudio(String outPath, String tempOutPath, String audioOutPath, final int audioType, boolean originResolution, VideoResampler.VideoResamplerListener listener) {
        // The old temp output is deleted before the outPath check, so even a -1 return removes it.
        final File outFile = new File(tempOutPath);
        if (outFile.exists()) outFile.delete();

        if (null == outPath || outPath.isEmpty()) {
            return -1;
        }

        int tempWidth = 1920;
        int tempHeight = 1080;
        int tempBitRate = 8 * 1024 * 1024;
        int tempFramRate = 25, orginFramRate = 0;

        // outPath is read as the source here, and tempOutPath receives the result.
        Uri originVideoUri = Uri.parse("file://" + outPath);
        // A null or empty audioOutPath leaves the audio Uri null.
        Uri audioOutUri = (null != audioOutPath && !audioOutPath.isEmpty()) ? Uri.parse("file://" + audioOutPath) : null;

        if (resampler != null) {
            resampler.A();
        }
        resampler = new VideoResampler();
        resampler.f(new MediaSource(originVideoUri, audioOutUri), listener);
        resampler.q(Uri.parse("file://" + tempOutPath));

        int tempDuration = 0;
        Map<Integer, String> vinfos = MediaInfo.f(originVideoUri.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_BITRATE, MediaMetadataRetriever.METADATA_KEY_DURATION);
        tempWidth = NumberParser.m(vinfos.get(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        tempHeight = NumberParser.m(vinfos.get(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        tempBitRate = NumberParser.m(vinfos.get(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        tempDuration = NumberParser.m(vinfos.get(MediaMetadataRetriever.METADATA_KEY_DURATION));
        orginFramRate = MediaInfo.b(originVideoUri);

        Logger.debug(TAG, "orgin info{Width=" + tempWidth + ",Height=" + tempHeight + ",tempBitRate=" + tempBitRate + ",tempFramRate=" + orginFramRate + ",tempDuration=" + tempDuration + "}");
        // Non-positive readings fall back to 1920x1080, 8388608 bps and 25 fps. Duration falls
        // back to VideoResampler.DEFAULT_DUTION, which replaces a non-positive reading before it
        // is used as the divisor in the rate check.
        tempWidth = tempWidth > 0 ? tempWidth : 1920;
        tempHeight = tempHeight > 0 ? tempHeight : 1080;
        tempBitRate = tempBitRate > 0 ? tempBitRate : 8 * 1024 * 1024;
        orginFramRate = orginFramRate > 0 ? orginFramRate : 25;
        tempDuration = tempDuration > 0 ? tempDuration : VideoResampler.DEFAULT_DUTION;

        // originResolution selects getTargetBitRate's higher tier: a 1920x1080 source at 20000000
        // becomes 12582912 when it is true and 8388608 when it is false.
        tempBitRate = (int) Math.min(tempBitRate, getTargetBitRate(tempWidth, tempHeight, originResolution));
        // fps and width are capped only in this branch, the width at 1920, or 1080 for a portrait
        // source. With originResolution true, tempFramRate keeps its initial 25 whatever the
        // source rate. Height follows the float ratio and is truncated: 3840x1920 has a ratio of
        // 2.0 and becomes 1920x960, and 2160x3840 becomes 1080x1920.
        if (!originResolution) {
            //1080p, 25 FPS max.
            tempFramRate = (int) Math.min(orginFramRate, 25);
            final float whRatio = tempWidth * 1.0f / tempHeight;
            tempWidth = Math.min(tempWidth, whRatio >= 1 ? 1920 : 1080);
            tempHeight = (int) (tempWidth / whRatio);
        }

        Logger.debug(TAG, "target info{Width=" + tempWidth + ",Height=" + tempHeight + ",tempBitRate=" + tempBitRate + ",tempFramRate=" + tempFramRate + ",audioType=" + audioType
                + ", outputIFrameInterval = " + outputIFrameInterval + "}");

        resampler.u(tempWidth, tempHeight);
        resampler.r(tempBitRate);
        resampler.s(tempFramRate);
        // The literal 1 is passed here, while outputIFrameInterval is only written to the log
        // above.
        resampler.t(1);
        resampler.p(audioType);

        try {
            resampler.z();
        } catch (Throwable e) {
            Logger.k(TAG, e);
            // k() is read before finally nulls the field; true returns -5 and false returns -2.
            if (resampler.k()) {
                Logger.n(TAG, "return ERR_JNI_STOP_CONVERT when excetion!");
                return -5;
            }
            return -2;
        } finally {
            if (resampler != null) {
                resampler.A();
                try {
                    resampler.m();
                } catch (Exception e) {
                    Logger.k(TAG, e);
                }
                resampler = null;
            }
        }

        // check dest file size.
        try {
            // An exception anywhere in this size check is ignored, and the method then returns 0.
            File outRetFile = new File(tempOutPath);
            if (!outRetFile.exists()) {
                return -2;
            }

            long fileSize = outRetFile.length();
            // Bytes times 8 over milliseconds gives bits per second: 1000000 bytes over 10000 ms
            // gives 800000. A rate below VideoResampler.MINI_RATE deletes the file and returns -2.
            final long finalRate = 8 * 1000 * (long) fileSize / tempDuration;
            if (finalRate < VideoResampler.MINI_RATE) {
                Logger.n(TAG, "return ERR_JNI_NO_OUTPUT when < MINI_RATE!");
                outRetFile.delete();
                return -2;
            }

        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Derives settings the same way as convertWithAudio but runs them on a VideoConverter and
     * retries once on failure. The converter stays in mAsyncResampler, and no output file or rate
     * check follows.
     */
    public int convertWithRetry(String outPath, String tempOutPath, String audioOutPath, final int audioType, boolean originResolution, VideoResampler.VideoResamplerListener listener) {
        final File outFile = new File(tempOutPath);
        if (outFile.exists()) outFile.delete();
        if (TextUtils.isEmpty(outPath)) {
            return -1;
        }

        int tempWidth = 1920, tempHeight = 1080;
        int tempBitRate = 8 * 1024 * 1024;
        int tempFramRate = 25, orginFramRate = 0;

        Uri originVideoUri = Uri.parse("file://" + outPath);
        Uri audioOutUri = !TextUtils.isEmpty(audioOutPath) ? Uri.parse("file://" + audioOutPath) : null;

        // Any previous converter gets w() before it is replaced.
        if (mAsyncResampler != null) {
            mAsyncResampler.w();
        }

        mAsyncResampler = new VideoConverter();
        mAsyncResampler.b(new MediaSource(originVideoUri, audioOutUri), listener);
        mAsyncResampler.m(Uri.parse("file://" + tempOutPath));

        int tempDuration;
        Map<Integer, String> vinfos = MediaInfo.f(originVideoUri.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_BITRATE, MediaMetadataRetriever.METADATA_KEY_DURATION);
        tempWidth = NumberParser.m(vinfos.get(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        tempHeight = NumberParser.m(vinfos.get(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        tempBitRate = NumberParser.m(vinfos.get(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        tempDuration = NumberParser.m(vinfos.get(MediaMetadataRetriever.METADATA_KEY_DURATION));
        orginFramRate = MediaInfo.b(originVideoUri);

        Logger.debug(TAG, "1 orgin info{Width=" + tempWidth + ",Height=" + tempHeight + ",tempBitRate=" + tempBitRate + ",tempFramRate=" + orginFramRate + ",tempDuration=" + tempDuration + "}");
        tempWidth = tempWidth > 0 ? tempWidth : 1920;
        tempHeight = tempHeight > 0 ? tempHeight : 1080;
        tempBitRate = tempBitRate > 0 ? tempBitRate : 8 * 1024 * 1024;
        orginFramRate = orginFramRate > 0 ? orginFramRate : 25;
        tempDuration = tempDuration > 0 ? tempDuration : VideoResampler.DEFAULT_DUTION;

        tempBitRate = (int) Math.min(tempBitRate, getTargetBitRate(tempWidth, tempHeight, originResolution));
        if (!originResolution) {
            //1080p, 25 FPS max.
            tempFramRate = (int) Math.min(orginFramRate, 25);
            final float whRatio = tempWidth * 1.0f / tempHeight;
            tempWidth = Math.min(tempWidth, whRatio >= 1 ? 1920 : 1080);
            tempHeight = (int) (tempWidth / whRatio);
        }

        Logger.debug(TAG, "2 target info{Width=" + tempWidth + ",Height=" + tempHeight + ",tempBitRate=" + tempBitRate + ",tempFramRate=" + tempFramRate + ",audioType=" + audioType
                + ", outputIFrameInterval = " + outputIFrameInterval + "}");

        mAsyncResampler.q(tempWidth, tempHeight);
        mAsyncResampler.n(tempBitRate);
        mAsyncResampler.o(tempFramRate);
        // Unlike convertWithAudio, this path passes the configured outputIFrameInterval.
        mAsyncResampler.p(outputIFrameInterval);
        mAsyncResampler.l(audioType);

        int ret = 0;
        try {
            mAsyncResampler.v();
        } catch (Throwable e) {
            // After the first failure each value is capped on its own, not by ratio, and the
            // bitrate is kept. With originResolution true, 3840x2160 retries as 1920x1080 and
            // 2160x3840 as 1080x1920.
            final boolean portrait = tempHeight > tempWidth;
            tempWidth = Math.min(tempWidth, portrait ? 1080 : 1920);
            tempHeight = Math.min(tempHeight, portrait ? 1920 : 1080);
            tempFramRate = Math.min(tempFramRate, 25);
            Logger.t(TAG, "-------------------------------------------------");
            Logger.t(TAG, "FAILED, change encode param and have a try!!!!!!");
            Logger.debug(TAG, "3 target info{Width=" + tempWidth + ",Height=" + tempHeight + ",tempBitRate=" + tempBitRate + ",tempFramRate=" + tempFramRate + ",audioType=" + audioType
                    + ", outputIFrameInterval = " + outputIFrameInterval + "}");
            // i() is called on the same converter before the settings are applied again; only this
            // one retry is made.
            mAsyncResampler.i();
            mAsyncResampler.q(tempWidth, tempHeight);
            mAsyncResampler.n(tempBitRate);
            mAsyncResampler.o(tempFramRate);
            mAsyncResampler.p(outputIFrameInterval);
            mAsyncResampler.l(audioType);
            try {
                mAsyncResampler.v();
            } catch (Throwable e1) {
                Logger.k(TAG, e1);
                // When the retry also throws, g() true gives -5 and anything else gives -2. A
                // success on either attempt returns 0.
                if (mAsyncResampler.g()) {
                    Logger.n(TAG, "return ERR_JNI_STOP_CONVERT when exception!");
                    ret = -5;
                } else {
                    ret = -2;
                }
            }
        }
        return ret;
    }

    public interface OnExtractImgListener {
        void onExtractImg(final Bitmap bmp);
    }
}
