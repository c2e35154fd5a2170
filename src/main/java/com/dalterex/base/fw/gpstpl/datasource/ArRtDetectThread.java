/*
 * Worker that pulls camera frames from a shared queue, runs car and lane detection on each through
 * the CarDetVideoParser singleton, and hands the results to an optional listener. Before its loop
 * it waits up to 3 seconds for any earlier instance to set the static isStopped flag. Detection is
 * started lazily with the first frame's size and stopped when the loop exits. The caller must set
 * running to true before start and set it to false to end the thread.
 */
package com.dalterex.base.fw.gpstpl.datasource;

import platedet.PlateDetConfig;

import com.dalterex.app.core.modules.base.model.AppInfo;
import com.dalterex.app.core.modules.base.service.StorageMgr;
import com.dalterex.libs.ar.CarDetVideoParser;
import com.dalterex.libs.ar.ObjDetLib;
import com.dalterex.libs.ar.model.CarInfoData;
import com.dalterex.libs.ar.model.LaneLineData;
import com.dalterex.libs.comnutils.utils.Logger;
import com.dalterex.libs.comnutils.utils.ThreadUtils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * AR real time detect thread
 */
public class ArRtDetectThread extends Thread {
    public static final String TAG = "ArRtDetectThread";
    public final CarDetVideoParser parser;
    public volatile boolean running = false;
    /**
     * Shared by all instances: false while a run loop is active, and set true once stopDet has
     * been called.
     */
    public static boolean isStopped = true;
    public final LinkedBlockingQueue<DetectFrame> frameQueue;

    /**
     * 1 when AppInfo reports overseas, otherwise 0; it is passed to startDet and to plate
     * validation.
     */
    public final int overseas = AppInfo.isOverseas()?1:0;

    public interface onArFrameDetectedListener {
        void onArFrameDetected(DetectFrame frame, boolean result, CarInfoData[] carArray, LaneLineData lane);
    }

    public static class DetectFrame {
        public byte[] data;
        public int width;
        public int height;

        /**
         * Copies the first frameSize bytes, so the caller may reuse its buffer; data must hold at
         * least frameSize bytes or arraycopy throws.
         */
        public DetectFrame(byte[] data, int width, int height, int frameSize) {
            this.width = width;
            this.height = height;
            this.data = new byte[frameSize];
            System.arraycopy(data, 0, this.data, 0, this.data.length);
        }

        public void copyData(byte[] src, int frameSize) {
            // Reallocates only when the size changes, so frames of constant size reuse one array.
            if (this.data == null || this.data.length != frameSize) {
                this.data = new byte[frameSize];
            }
            System.arraycopy(src, 0, this.data, 0, this.data.length);
        }
    }

    public onArFrameDetectedListener frameListener;
    public final int channelId;

    public ArRtDetectThread(String runnableName, LinkedBlockingQueue<DetectFrame> frameQueue, int channelId) {
        super(runnableName);
        this.frameQueue = frameQueue;
        this.parser = CarDetVideoParser.getInstance();
        this.channelId = channelId;
    }

    @Override
    public void run() {
        boolean result;
        Logger.info(TAG, "start ar detect thread.");
        //wait for thread stopped
        int timeout = 3000;
        // Polls every 200 ms, at most 15 times, then proceeds even if the earlier run has not
        // finished.
        while (!isStopped && timeout > 0) {
            ThreadUtils.sleep(200L);
            timeout -= 200;
            Logger.info(TAG, " wait for stopped, timeOut:" + timeout);
        }
        isStopped = false;
        while (running) {
            try {
                // Blocks until a frame arrives. An interrupt throws InterruptedException, which
                // the catch swallows before running is rechecked, so stopping a waiting thread
                // needs running cleared plus an interrupt or one more frame.
                DetectFrame frame = frameQueue.take();
                parser.ensureDetLib();
                ObjDetLib detLib = parser.objDetLib;
                // Detection is started whenever the library is missing or not started, using this
                // frame's width and height. Plate images go under a plate/ subfolder when plate
                // image detection is supported.
                if (detLib == null || !detLib.isStartDet) {
                    String platePath = StorageMgr.TEMP_CACHE_FILE_VIDEO_PATH;
                    if (PlateDetConfig.isSupportPlateImgDet) {
                        platePath = StorageMgr.TEMP_CACHE_FILE_VIDEO_PATH + "plate/";
                    }
                    parser.startDet(channelId, frame.width, frame.height, overseas, true, PlateDetConfig.isSupportPlateImgDet, platePath, true);
                }
                result = parser.detectFrame(frame.data, frame.width, frame.height);
                // Results are dropped if running was cleared while detectFrame ran.
                if (running) {
                    if (result) {
                        for (CarInfoData carInfoData : parser.objDetLib.carInfoArray) {
                            // Plates that fail validation are blanked in place in the library's
                            // array, which is the same array handed to the listener.
                            if (!PlateDetConfig.isPlateValid(carInfoData.getPlate(), overseas)) {
                                carInfoData.setPlate("");
                                carInfoData.setPlatePath("");
                            }
                        }
                    }
                    // Reading the field once keeps a concurrent setter from nulling it between the
                    // check and the call.
                    onArFrameDetectedListener listener = frameListener;
                    if (listener != null) {
                        ObjDetLib resultLib = parser.objDetLib;
                        listener.onArFrameDetected(frame, result, resultLib.carInfoArray, resultLib.laneLineData);
                    }
                }
            } catch (Exception e) {
                if (!(e instanceof InterruptedException)) {
                    Logger.error(TAG, e);
                }
            }
        }
        parser.stopDet();
        isStopped = true;
        Logger.info(TAG, "exit ar detect thread.");
    }
}
