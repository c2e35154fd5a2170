/*
 * Queues remote camera files and downloads them one at a time on a background TaskThread, passing
 * each one to DownloadHandler. Callers and EventBus messages add files to three lists: prior
 * requests, images and videos. The worker always takes the head of the first non-empty list in
 * that order. downStatus is volatile and moves INIT/STOPPED/FINISHED → DOWNING → STOPPING. The
 * worker reads it before each file, so a stop request takes effect between files. The listener set
 * is handed by reference to DownloadHandler, so registering, unregistering or clearing here also
 * changes who the handler notifies.
 */
package com.dalterex.app.core.modules.album.service.download;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import utils.DateFormatUtils;

import com.dalterex.app.core.fw.msg.AlbumEBusMsg;
import com.dalterex.app.core.fw.msg.CameraEBusMsg;
import com.dalterex.app.core.modules.album.listener.FileDonwloadListener;
import com.dalterex.app.core.modules.album.model.RemoteFile;
import com.dalterex.app.core.modules.album.model.RemoteImage;
import com.dalterex.app.core.modules.album.service.AlbumService;
import com.dalterex.app.core.modules.album.service.RemoteResService;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.dalterex.libs.comnutils.utils.Logger;
import com.dalterex.libs.comnutils.utils.TaskThread;

import e6.SocUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public class CameraDownloadMgr {

    private static final String TAG = "CameraDownloadMgr";

    /**
     * Built in the constructor with this object's listener set, so both classes work on one shared
     * set.
     */
    protected DownloadHandler handler;
    public CameraService cameraService;

    public int devId = -1;
    /**
     * Prior requests are inserted at index 0 and the worker removes from index 0, so the newest
     * prior request is downloaded first.
     */
    private List<RemoteFile> priorList = new LinkedList<>();
    private List<RemoteFile> imageList = new LinkedList<>();
    private List<RemoteFile> videoList = new LinkedList<>();

    /**
     * downStatus for the manager: DOWNING while the worker runs, STOPPING after a stop request
     * until the worker ends, then FINISHED if every list is empty or STOPPED if any file remains.
     */
    private static final int STATUS_INIT = 1;
    private static final int STATUS_DOWNING = 2;
    private static final int STATUS_STOPPING = 3;
    private static final int STATUS_STOPPED = 4;
    private static final int STATUS_FINISHED = 5;

    /**
     * volatile so the worker thread sees writes made by stopDownload and startDownload on other
     * threads.
     */
    protected volatile int downStatus = STATUS_INIT;

    private Set<FileDonwloadListener> fileDonwloadListeners = new HashSet<>();
    /**
     * Guards adds, removes and clears on the three lists, which are changed both by callers and by
     * the worker thread.
     */
    private Object fileListUpdateLock = new Object();

    public CameraDownloadMgr(CameraService cameraService){

        this.cameraService = cameraService;

        // The null check runs before EventBus registration, so a rejected instance is never left
        // subscribed.
        if(this.cameraService == null){
            throw new IllegalStateException("inject cameraService can't be null!");
        }

        EventBus.getDefault().register(this);

        handler = new DownloadHandler(cameraService,fileDonwloadListeners);
    }


    public void registerFileDonwloadListener(FileDonwloadListener callBack){
        fileDonwloadListeners.add(callBack);
    }

    public void unRegisterFileDonwloadListener(FileDonwloadListener callBack){
        fileDonwloadListeners.remove(callBack);
    }

    /**
     * Synchronized with stopDownloadAndWait, and a call while DOWNING, or while STOPPING with the
     * worker still on its file, is a no-op. Each accepted call starts a new TaskThread.
     */
    public synchronized void startDownload(final long delay) {

        if(downStatus == STATUS_DOWNING || downStatus == STATUS_STOPPING){
            return;
        }

        // Set before the thread starts, so a _downloadFile call made meanwhile sees DOWNING and
        // does not start a second worker.
        downStatus = STATUS_DOWNING;

        TaskThread autoDownloadTask = new TaskThread(devId + "_download_thread") {
            @Override
            public void vrun() {
                DateFormatUtils.sleep(delay);
                // Re-checked after the delay, so a stop requested during the sleep skips the
                // download entirely.
                if(downStatus == STATUS_DOWNING) {
                    _doDownload();
                }
            }

            @Override
            public void onEnd() {
                if(priorList.isEmpty() && videoList.isEmpty() && imageList.isEmpty()){
                    downStatus = STATUS_FINISHED;
                    // Resumes the keeper that _doDownload pauses before each file; factory debug
                    // devices skip both the pause and the resume.
                    if(!SocUtils.isFactoryDebugDevice(cameraService.curConnectedDevice)){
                        ((AlbumService) DalterexSDK.getModule("module_album")).remoteResService.downloadKeeper.resume();
                    }
                    Logger.info(TAG, "one round download is finish,status:STATUS_FINISHED");
                }else{
                    downStatus = STATUS_STOPPED;
                    Logger.info(TAG,"download is end,status: STATUS_STOPPED");
                }
            }
        };

        autoDownloadTask.start();
    }

    /**
     * Not synchronized and only moves DOWNING to STOPPING; the worker finishes its current file
     * before it sees the new status and exits.
     */
    public void stopDownload() {

        if(downStatus == STATUS_DOWNING){
            downStatus = STATUS_STOPPING;
        }

        Logger.debug(TAG, "stopDownload.");
    }

    public synchronized void stopDownloadAndWait(){
        Logger.debug(TAG, "stopDownloadAndWait start");

        if(downStatus != STATUS_DOWNING){
            Logger.debug(TAG, "stopDownloadAndWait end");
            return;
        }

        stopDownload();

        // Polls every 200 ms for at most 5000 ms, which is 25 checks. After that it returns even
        // if the worker is still STOPPING.
        int total = 5000;

        int _waitTimeOnce = 200;

        //保护，避免死等情况
        for (int i = 0; i < total; i += _waitTimeOnce) {
            //这里判断当前是否已经进入终止下载的状态，如果是就退出等待，否则继续等待
            if(_isInUnDownloadStatus()){
                break;
            }else {
                DateFormatUtils.sleep(_waitTimeOnce);
            }
        }

        Logger.debug(TAG, "stopDownloadAndWait end");
    }

    public boolean isInDownloading(){
        return downStatus == STATUS_DOWNING || downStatus == STATUS_STOPPING;
    }

    public void downloadFile(List<RemoteFile> list) {
        downloadFile(list, false);
    }

    public void downloadFile(List<RemoteFile> list, boolean priorRequest) {
        downloadFile(list, priorRequest, false);
    }

    public void downloadFile(List<RemoteFile> list, boolean priorRequest, boolean isReverseOrder) {
        // Sorts the caller's list in place. For prior requests each file goes to the head of
        // priorList, so sorted [a,b,c] in forward order runs c,b,a, while isReverseOrder runs
        // a,b,c.
        Collections.sort(list);
        Logger.debug(TAG, "downloadFile size:" + list.size());
        if(isReverseOrder){
            for (int i = list.size() - 1; i >= 0 ; i--) {
                RemoteFile remoteFile = list.get(i);
                _downloadFile(remoteFile, priorRequest);
            }
        }else{
            for (RemoteFile remoteFile : list) {
                _downloadFile(remoteFile, priorRequest);
            }
        }
    }

    public void downloadFilePrior(RemoteFile remoteFile){
        _downloadFile(remoteFile, true);
    }

    private void _downloadFile(RemoteFile remoteFile, boolean priorRequest) {
        Logger.debug(TAG, "downloadFile file:" + remoteFile.remoteUrl + ", is prior:" + priorRequest);
        // Sets the file's own downStatus to 1 before queuing; DownloadHandler later changes it to
        // 2–6.
        remoteFile.downStatus = 1;
        synchronized (fileListUpdateLock) {
            if (priorRequest) {
                priorList.add(0, remoteFile);
            } else {
                // A non-prior file whose mediaType is neither 1 nor 2 is not queued, but it can
                // still trigger startDownload below.
                switch (remoteFile.mediaType) {
                    case 2:
                        videoList.add(remoteFile);
                        break;
                    case 1:
                        imageList.add(remoteFile);
                        break;
                }
            }
        }

        // Starts the worker only when curWorkMode is 2. If the worker is STOPPING, startDownload
        // returns and the file waits for a later start.
        if(downStatus != STATUS_DOWNING){
            if(cameraService.curWorkMode == 2){
                startDownload(0);
            }
        }

    }

    public void cancelDownloadFiles(List<RemoteFile> files){
        for (RemoteFile remoteFile : files) {
            cancelDownloadFile(remoteFile);
        }
    }

    public void cancelDownloadFile(RemoteFile remoteFile){
        Logger.debug(TAG, "cancelDownloadFile:" + remoteFile.remoteUrl);

        // The in-flight download is interrupted through the handler, because the worker has
        // already removed that file from its list.
        if(handler.isCurDownFile(remoteFile)){
            handler.interruptCurFile();
        }

        synchronized (fileListUpdateLock) {
            // A file found in priorList stops the search here, so the media-type lists are only
            // searched when it was not a prior request.
            if(priorList.remove(remoteFile)){
                return;
            }

            switch (remoteFile.mediaType) {
                case 2:
                    videoList.remove(remoteFile);
                    break;
                case 1:
                    imageList.remove(remoteFile);
                    break;
            }
        }
    }

    /**
     * Runs on the posting thread. Message 263426 stops the worker and clears the queues and every
     * registered listener.
     */
    @Subscribe
    public void onCameraMsg(CameraEBusMsg eBusMsg){
        switch (eBusMsg.msgId) {
            case 263426:{
                stopDownload();
                _cleanData();
                break;
            }
		}
    }

    /**
     * Runs on an EventBus background thread. 197893 and 197894 queue the album's
     * not-yet-downloaded event files when auto-download is allowed, and 198144 queues a new image
     * as a prior request.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAlbumMsgReceive(AlbumEBusMsg eBusMessage) {
        switch (eBusMessage.msgId) {
            case 197893:
            case 197894:{
                if(SocUtils.isAutoDownImgAllowed()) {
                    List<RemoteFile> eventFileList = ((AlbumService) DalterexSDK.getModule("module_album")).remoteResService.getUnDownloadEventFileList();
                    if (!eventFileList.isEmpty()) {
                        downloadFile(eventFileList);
                    }
                }
                break;
            }
            case 198144: {
                //新图片的请求优先级最高，高于自动下载
                RemoteImage remoteImage = (RemoteImage)eBusMessage.param;
                Logger.debug(TAG, "NEW file ----" + remoteImage.remoteUrl);
                downloadFilePrior(remoteImage);
                break;
            }
		}
    }

    private void _cleanData(){
        synchronized (fileListUpdateLock) {
            imageList.clear();
            videoList.clear();
            priorList.clear();
        }
        // Clearing outside the lock also empties DownloadHandler's set, since both hold the same
        // instance.
        fileDonwloadListeners.clear();
    }

    private void _doDownload(){

        AlbumService albumService = (AlbumService) DalterexSDK.getModule("module_album");
        RemoteResService remoteResService = albumService.remoteResService;

        while(_isNeedContinueDownload()){
            // Blocks here each round until the keeper is resumed; onEnd resumes it once all lists
            // are empty.
            if(!SocUtils.isFactoryDebugDevice(cameraService.curConnectedDevice)){
                remoteResService.downloadKeeper.pauseAndWait();
            }
            //暂停500ms
            DateFormatUtils.sleep(500);
            RemoteFile downloadFile = null;


            synchronized (fileListUpdateLock) {
                if (!priorList.isEmpty()) {
                    downloadFile = priorList.remove(0);
                } else if (!imageList.isEmpty()) {
                    downloadFile = imageList.remove(0);
                } else if (!videoList.isEmpty()) {
                    downloadFile = videoList.remove(0);
                }
            }

            // downloadFile is null when a cancel empties the lists between the loop check and the
            // lock; already-downloaded files are dropped without calling the handler.
            if(downloadFile == null || downloadFile.isDownloaded()){
                continue;
            }

            try {
                // Blocks for the whole transfer. The result is the handler's isDownSuccess, which
                // is true only when its onFinish ran.
                boolean isDownSuccess = handler.downLoadFile(downloadFile);
                if(isDownSuccess){
                    EventBus.getDefault().post(new AlbumEBusMsg(197634, downloadFile));
                }else {
                    Logger.warn(TAG, "file donwload failed:"+downloadFile.remoteUrl);
                }

            }catch (Throwable e){
                Logger.error(TAG,e);
            }
        }
    }

    private boolean _isNeedContinueDownload(){
        return downStatus == STATUS_DOWNING &&
                (!priorList.isEmpty() || !videoList.isEmpty() || !imageList.isEmpty());
    }

    private boolean _isInUnDownloadStatus(){
        return downStatus == STATUS_INIT || downStatus == STATUS_STOPPED || downStatus == STATUS_FINISHED;
    }

    /**
     * Unregisters first so no EventBus message queues new files while stopping and clearing.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        stopDownload();
        _cleanData();
    }
}
