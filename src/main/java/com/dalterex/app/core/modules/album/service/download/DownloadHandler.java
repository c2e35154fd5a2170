/*
 * Runs one file download through the device router and turns the router's callbacks into state on
 * the current RemoteFile and notifications to the shared listener set. downLoadFile records the
 * file in curDownloadFile, resets the interrupt and success flags, removes any old destination
 * file and starts the image or video transfer. Its result is read from isDownSuccess after the
 * router call returns, so it is true only if onFinish ran during that call. onFinish checks the
 * file and, for videos, may parse GPS data and convert the file. It then renames the file to
 * downloadPath, sets the MP4 creation time and registers the file with the local resource service
 * before marking it done.
 */
package com.dalterex.app.core.modules.album.service.download;

import device.DeviceMatcher;

import utils.MediaInfoUtils;
import utils.MimeTypes;
import utils.SizeUtils;

import android.net.Uri;
import android.text.TextUtils;

import com.dalterex.app.core.AppMode;
import com.dalterex.app.core.modules.album.handler.GpsDataPhraseHandler;
import com.dalterex.app.core.modules.album.listener.FileDonwloadListener;
import com.dalterex.app.core.modules.album.model.RemoteFile;
import com.dalterex.app.core.modules.album.model.RemoteVideo;
import com.dalterex.app.core.modules.album.model.VBaseFile;
import com.dalterex.app.core.modules.album.model.VTrack;
import com.dalterex.app.core.modules.album.service.AlbumService;
import com.dalterex.app.core.modules.album.service.LocalResService;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.AbsDeviceRouter;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.dalterex.libs.comnutils.utils.SystemUtils;
import com.dalterex.libs.comnutils.utils.Logger;
import com.dalterex.libs.video.VideoLib;

import e6.SocUtils;

import rules.DeviceGpsRules;

import exception.CloudUploadCancelException;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import listener.DownloadCallback;

public class DownloadHandler {
    private static String TAG = "DownloadHandler";

    public CameraService cameraService;
    public RemoteFile curDownloadFile;
    /**
     * Replaced by the two-argument constructor with the caller's set. The one-argument constructor
     * keeps this empty set, so no listener is notified.
     */
    private Set<FileDonwloadListener> fileDonwloadListeners = new HashSet<>();
    /**
     * Reported to the router through innerListener.isInterrupt(); it stays true until the next
     * downLoadFile call resets it.
     */
    private boolean isInterruptOnce = false;
    private boolean isDownSuccess = false;


    private void _downloadImage(RemoteFile remoteFile) throws Exception{

        cameraService.deviceRouter.downloadImage(cameraService.curConnectedDevice, remoteFile,innerListener);
    }

    private void _downloadVideo(RemoteFile remoteFile)throws Exception {

        cameraService.deviceRouter.downloadVideo(cameraService.curConnectedDevice, remoteFile, innerListener);
    }

    public boolean downLoadFile(RemoteFile remoteFile) throws Exception {
        curDownloadFile = remoteFile;
        isInterruptOnce = false;
        isDownSuccess = false;

        // Any existing destination file is deleted first, so the transfer writes to an empty path.
        File destFile = new File(remoteFile.getDownloadDestPath());
        if (destFile.exists()) {
            boolean isDeleteSuccess = destFile.delete();
            String path = destFile.getAbsolutePath();
            Logger.verbose(TAG, "isDeleteSuccess " + isDeleteSuccess + " " + path);

            // If the delete fails under scoped storage, the existing file goes through the normal
            // finish path instead of being downloaded again.
            if(!isDeleteSuccess && SystemUtils.isScopedStorage()){
                //本地文件已存在，且删除失败, 走下载成功的流程
                innerListener.onFinish(path);
                return isDownSuccess;
            }
        }

        // mediaType 2 goes to the video route and 1 to the image route. Any other value starts
        // nothing and returns false.
        if (remoteFile.mediaType == 2) {
            _downloadVideo(remoteFile);
        } else if (remoteFile.mediaType == 1) {
            _downloadImage(remoteFile);
        }
        return isDownSuccess;
    }

    public void interruptCurFile(){
        isInterruptOnce = true;
        // The flag is set even when deviceRouter is null, so a router that polls isInterrupt still
        // stops.
        if(cameraService.deviceRouter != null) {
            cameraService.deviceRouter.interruptDownload(cameraService.curConnectedDevice, curDownloadFile, innerListener);
        }
    }

    /**
     * curDownloadFile is not cleared after a download ends, so this also matches the most recently
     * processed file.
     */
    public boolean isCurDownFile(RemoteFile remoteFile){
        return curDownloadFile != null &&  curDownloadFile.equals(remoteFile);
    }

    private final DownloadCallback innerListener = new DownloadCallback() {

        @Override
        public void onStart(long fileSize) {
            Logger.debug(TAG, "download start :" + curDownloadFile.getDownloadDestPath());

            // A size of 0 or less from the device keeps the fileSize the RemoteFile already had.
            if(fileSize > 0) {
                curDownloadFile.fileSize = fileSize;
            }

            curDownloadFile .downStatus = 2;
            if (!fileDonwloadListeners.isEmpty()) {
                for (FileDonwloadListener callBack : fileDonwloadListeners) {
                    callBack.onStart(curDownloadFile, curDownloadFile.fileSize);
                }
            }
        }

        @Override
        public void onDownloadPercent(float percent) {
            // Treats percent as a fraction of fileSize: 0.25 of 4,000,000 bytes gives 1,000,000.
            long curSize = (long)(curDownloadFile.fileSize * percent);
            onDownloadSize(curSize);
        }

        @Override
        public void onDownloadSize(long loadedSize) {
            curDownloadFile.downedSize = loadedSize;
            curDownloadFile.downStatus = 2;
            if (!fileDonwloadListeners.isEmpty()) {
                for (FileDonwloadListener callBack : fileDonwloadListeners) {
                    callBack.onDownloadSize(curDownloadFile, loadedSize);
                }
            }
        }

        @Override
        public void onFinish(String fileUri) {
            String newFilePath = fileUri;

            // Files under 2049 bytes, or missing files, are reported as errors; onDownError also
            // deletes the file.
            if(!isFileValid(newFilePath)){
                onDownError(new CloudUploadCancelException("the file is invalid! file :"+newFilePath), fileUri);
                return;
            }

            Logger.debug(TAG,"new download file path: " + newFilePath);

            Device device = cameraService.curConnectedDevice;
            //尝试拷贝一份小图到本地
            if(curDownloadFile.copyThumbToLocalFile()){
                Logger.debug(TAG,"copy remote file thumb to local path: " + curDownloadFile.getThumbnailLocalPath());
            }

            boolean isConvertVideo = false;
            if (curDownloadFile.mediaType == 2) {

                // In gkugo mode a file ending in "ts" (case-insensitive) is marked 6 and listeners
                // receive onFinish here, and they receive it again at the end of this method.
                if(DeviceMatcher.isAppMode(AppMode.gkugo)
                        && newFilePath.toLowerCase(Locale.ENGLISH).endsWith("ts")) {
                    //处理下载完成的 ts格式文件
                    curDownloadFile.downStatus = 6;
                    if (!fileDonwloadListeners.isEmpty()) {
                        for (FileDonwloadListener callBack : fileDonwloadListeners) {
                            callBack.onFinish(curDownloadFile);
                        }
                    }
                }

                if(DeviceGpsRules.isLocalGpsParseSupported(cameraService.curConnectedDevice)){
                    //下载后本地解析gps 数据
                    VTrack track = new VTrack(curDownloadFile.downloadPath);
                    if(!track.exist()) {
                        long duration = 0;
                        // MediaInfoUtils duration is divided by 1000, so 90,500 becomes 90. A
                        // result of 0 or less falls back to the RemoteVideo duration, which
                        // assumes curDownloadFile is a RemoteVideo.
                        if ((duration = MediaInfoUtils.getDuration(newFilePath) / 1000) <= 0) {
                            duration = (int) ((RemoteVideo) curDownloadFile).duration;
                        }
                        new GpsDataPhraseHandler().phraseLocalVideoFile(cameraService.curConnectedDevice, newFilePath, track, (int) duration);
                    }
                }

                // When conversion succeeds, the rename step below is skipped.
                isConvertVideo = AbsDeviceRouter.convertDownloadVideo(device, newFilePath, curDownloadFile);
            }

            boolean renameSuccess = true;
            String pathByUri = null;
            if(!isConvertVideo && !newFilePath.equalsIgnoreCase(curDownloadFile.downloadPath)) {
                // If the rename fails, a Uri is created from the file with toMyFileNameFromat as
                // its name. Success then means the Uri is non-null, and a non-empty path from that
                // Uri replaces downloadPath.
                renameSuccess = SizeUtils.rename(newFilePath, curDownloadFile.downloadPath);
                if(!renameSuccess){
                    File file = new File(newFilePath);

                    String myfile = curDownloadFile.toMyFileNameFromat();

                    Uri uri = MimeTypes.createUri(file, myfile);

                    pathByUri = MimeTypes.getPath(uri);

                    renameSuccess = uri != null;
                }
                Logger.debug(TAG,"renameSuccess = "+ renameSuccess+" toPath=" +curDownloadFile.downloadPath+" pathByUri=" + pathByUri);
                if(!TextUtils.isEmpty(pathByUri)){
                    curDownloadFile.downloadPath = pathByUri;
                }
            }

            if(SocUtils.isMp4File(curDownloadFile.downloadPath)) {

                //下载完成后在设置MP4文件的创建时间
                long createTime = curDownloadFile.createTime / 1000;
                if (createTime > 0) {
                    VideoLib.getInstance().modifyMp4CreateTime(curDownloadFile.downloadPath, createTime);
                }
                Logger.verbose(TAG, "isSupportModifyMp4CreateTime createTime :" + createTime);

            }

            //添加新的下载文件到本地资源
            AlbumService albumService = (AlbumService) DalterexSDK.getModule("module_album");
            LocalResService localResService = albumService.localResService;

            VBaseFile file = null;
            // Registers a new local file unless the video was converted and localFile is already
            // set; the assignment inside the condition keeps that existing localFile.
            if(!isConvertVideo ||
                    (file = curDownloadFile.localFile) == null){
                //防止下载视频，转换成功， 此file对象为null,
                file = localResService.newFileDownload(device, curDownloadFile);
            }

            if (file != null) {
                curDownloadFile.localFile = file;
            }

            // Set before listeners run, so downLoadFile returns true even if a listener throws.
            isDownSuccess = true;
            curDownloadFile .downStatus = 4;

            if (!fileDonwloadListeners.isEmpty()) {
                for (FileDonwloadListener callBack : fileDonwloadListeners) {
                    callBack.onFinish(curDownloadFile);
                }
            }
        }

        @Override
        public void onDownError(CloudUploadCancelException ex, String fileUri) {

            Logger.debug(TAG,"download err :"+ ex.getMessage());

            // Marks the file with status 5 and deletes the partial file at fileUri before
            // notifying listeners.
            curDownloadFile .downStatus = 5;

            SizeUtils.delete(fileUri);

            if (!fileDonwloadListeners.isEmpty()) {
                for (FileDonwloadListener callBack : fileDonwloadListeners) {
                    callBack.onDownError(curDownloadFile, ex);
                }
            }
        }

        @Override
        public boolean isInterrupt() {
            return isInterruptOnce;
        }

        @Override
        public void onStopped(String loadUrl, String fileUri) {
            Logger.debug(TAG, "download stop :" + loadUrl);

            // Marks the file with status 3 and deletes the partial file before notifying listeners
            // with onStopped.
            curDownloadFile .downStatus = 3;
            SizeUtils.delete(fileUri);

            if (!fileDonwloadListeners.isEmpty()) {
                for (FileDonwloadListener callBack : fileDonwloadListeners) {
                    callBack.onStopped(curDownloadFile);
                }
            }
        }
    };

    private boolean isFileValid(String url){
        File tempFile = new File(url);
        // 2 * 1024 = 2048, so a valid file must be at least 2049 bytes.
        return tempFile.exists() && tempFile.length() > 2 * 1024;
    }

    public DownloadHandler(CameraService cameraService, Set<FileDonwloadListener> fileDonwloadListeners){
        this.cameraService = cameraService;
        // Keeps the caller's set by reference rather than copying it, so later registrations in
        // CameraDownloadMgr reach this handler.
        this.fileDonwloadListeners = fileDonwloadListeners;
    }

    public DownloadHandler(CameraService cameraService){
        this.cameraService = cameraService;
    }
}
