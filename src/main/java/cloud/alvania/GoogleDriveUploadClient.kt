/*
 * Uploads local album images and videos to Google Drive in resumable chunks, keeps each task's
 * state in a local store and reports progress to registered listeners. uploadList and reUploadTask
 * work on a background coroutine: they resolve the root folder by name once, cache its id, then
 * call doUpload for each file in turn. Pause, delete and stopAllUpload never interrupt a request
 * directly; they put the task id in pendingIds, which doUpload checks before it starts and the
 * progress listener checks on every chunk. Status values are written through updateStatus, which
 * saves the row each time. driveService must be assigned before any upload can start.
 */
package cloud.alvania

import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.dalterex.app.core.modules.album.model.VBaseFile
import com.dalterex.app.core.modules.album.service.AlbumService
import com.dalterex.app.core.modules.album.service.LocalResService
import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.app.core.modules.cloud.core.CloudUploadListener
import com.dalterex.app.core.modules.cloud.core.CloudUploadRequest
import com.dalterex.app.core.modules.cloud.core.CloudUploadResponse
import com.dalterex.app.core.modules.cloud.db.CloudStoreDaoPlus
import com.dalterex.app.core.modules.cloud.model.CloudStoreFile
import com.dalterex.base.route.modbaidupan.services.ICloudDriveUploadClient
import com.dalterex.libs.comnutils.utils.callback.ResultAction
import com.dalterex.libs.comnutils.utils.callback.VoidAction
import com.dalterex.libs.comnutils.utils.FileUtils
import com.dalterex.libs.comnutils.utils.Logger
import coroutine.launchInBackground
import exceptions.CloudUploadCancelException
import mime.MimeTypes

// Upload status codes: 101 waiting, 104 finished, 105 failed, 106 paused/cancelled
class GoogleDriveUploadClient : ICloudDriveUploadClient {

    /**
     * A copy-on-write list lets the upload thread iterate the listeners while other threads
     * register or remove them, without a ConcurrentModificationException.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<CloudUploadListener>()

    // the running app's album store (the shared client outlives an app under Robolectric's tests)
    private val localResService: LocalResService
        get() = DalterexSDK.getModule(AlbumService::class.java).localResService
    /**
     * While this is null, reUploadTask returns without invoking its action and uploadList returns
     * false.
     */
    var driveService: Drive? = null
    /**
     * Cached after the first lookup, so later batches reuse it even if they name a different
     * driveRootFolder; if the lookup returns null it stays null and the next batch tries again.
     */
    private var rootFolderId: String? = null

    private val dao: CloudStoreDaoPlus by lazy {
        CloudStoreDaoPlus()
    }

    // ids whose upload should be stopped at the next chance
    private val pendingIds: MutableSet<Long> by lazy {
        java.util.Collections.synchronizedSet(mutableSetOf<Long>())
    }

    override fun registerUploadListener(listener: CloudUploadListener) {
        // The contains check keeps one listener from being added twice, which would double every
        // callback it receives.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun unregisterUploadListener(listener: CloudUploadListener) {
        listeners.remove(listener)
    }

    override fun getAllUploadTasks(action: ResultAction<List<CloudStoreFile>>) {
        // 7 * 24 * 60 * 60 = 604800 seconds, times 1000L gives 604,800,000 ms, so only rows from
        // the last seven days are returned.
        val since = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
        val allUploadList = dao.findAfterTimeList(since)
        Logger.info(TAG, "loadUploadTaskList:$allUploadList")
        // A null result from the store reaches the caller as null, not as an empty list.
        if (allUploadList == null) {
            action.invoke(null)
            return
        }
        val fileInfoList = arrayListOf<CloudStoreFile>()
        // A row is dropped if its path is neither a video nor an image, or if the album store no
        // longer has the file; when both checks match, the image lookup wins.
        for (info in allUploadList) {
            val localPath = info.localUrl
            var baseFile: VBaseFile? = null
            if (FileUtils.isVideo(localPath)) {
                baseFile = localResService.videoDao.findByLocalPath(info.localUrl)
            }
            if (FileUtils.isImage(localPath)) {
                baseFile = localResService.imageDao.findByLocalPath(info.localUrl)
            }
            if (baseFile != null) {
                fileInfoList.add(info)
                info.localFile = baseFile
                info.thumbnail_link = baseFile.thumbnailPath
            }
        }

        action.invoke(fileInfoList)
    }

    override fun deleteUploadTask(file: CloudStoreFile, action: VoidAction) {
        // A task without an id is ignored and the action is never invoked.
        file.id?:return
        // The id is marked before the row is deleted, so an upload already running stops at its
        // next chunk.
        pendingIds.add(file.id)
        dao.delete(file.id)
        action.invoke()
    }

    override fun reUploadTask(file: CloudStoreFile, action: VoidAction) {
        val drive = driveService ?: return
        file.id?:return
        // Any earlier pause or delete mark is cleared first; otherwise doUpload would see the id
        // and set 106 at once, and status 101 is what lets doUpload proceed.
        pendingIds.remove(file.id)
        updateStatus(file, 101)

        launchInBackground {
            if (rootFolderId == null) {
                rootFolderId = findOrCreateFolder(drive, file.driveRootFolder)
            }
            doUpload(drive, rootFolderId, file)
        }
        // The action runs as soon as the work is queued, before the upload finishes.
        action.invoke()
    }

    override fun pauseUploadTask(file: CloudStoreFile, action: VoidAction) {
        file.id?:return
        pendingIds.add(file.id)
        // The row becomes 106 at once; a running upload then throws at its next chunk and sends
        // onCancel.
        updateStatus(file, 106)
        action.invoke()
    }

    override fun stopAllUpload() {
        // Also drops all listeners and deletes every stored upload row; each upload still waiting
        // or running (101) is marked so that it stops at its next chunk.
        listeners.clear()
        // Listeners are already cleared, so uploads stopped this way report their cancel to no
        // one.
        dao.findAfterTimeList(0).forEach { if (it.status == 101) pendingIds.add(it.id) }
        dao.deleteAll()
    }

    /**
     * Returns false for an empty list or a missing driveService; true only means the background
     * work was queued, not that any file uploaded.
     */
    override fun uploadList(requestList: List<CloudStoreFile>, listener: CloudUploadListener?): Boolean {
        if (requestList.isEmpty()) return false
        val drive = driveService ?: return false
        listener?.let { registerUploadListener(it) }
        launchInBackground {
            if (rootFolderId == null) {
                // The folder name comes from the first request only.
                rootFolderId = findOrCreateFolder(drive, requestList.first().driveRootFolder)
            }
            val allUploads = arrayListOf<CloudStoreFile>()
            requestList.forEach { data ->
                data.apply {
                    // A positive id means the row already exists and is overwritten; a null or
                    // zero id gets a new row, and its returned id is what the pending checks and
                    // callbacks use.
                    val currentId = id
                    if (currentId != null && currentId > 0) {
                        dao.save(this)
                    } else {
                        id = dao.insert(this)
                    }
                    allUploads.add(this)
                }
            }

            // Files upload one after another, and doUpload skips any whose status is not 101.
            allUploads.forEach {
                doUpload(drive, rootFolderId, it)
            }
        }

        return true
    }

    private fun checkFolderExists(drive: Drive, name: String?): String? {
        try {
            // escape backslashes and quotes so the name stays a literal in the Drive query
            val escapedName = name?.replace("\\", "\\\\")?.replace("'", "\\'")
            val query = "name='$escapedName' and mimeType='application/vnd.google-apps.folder'"
            val queryRequest = drive.files().list().setQ(query)
            // The query sets no parent or trash filter, so the first folder of that name that
            // comes back is used.
            val fileList = queryRequest.execute()
            val files: MutableList<File?>? = fileList.files
            var result: String? = null
            if (files != null) {
                result = files.firstOrNull()?.id
            }
            Logger.info(TAG, "checkFolderExists error : code = ${queryRequest.lastStatusCode}\n message = ${queryRequest.lastStatusMessage}\n $result")
            return result
        } catch (t: Throwable) {
            Logger.error(TAG, "checkFolderExists failure", t)
        }
        return null
    }

    private fun findOrCreateFolder(drive: Drive, folderName: String): String? {
        var id: String? = checkFolderExists(drive, folderName)
        // An empty id counts as not found, the same as null.
        if (!id.isNullOrEmpty()) {
            return id
        }

        val file = File()
        file.name = folderName
        file.mimeType = "application/vnd.google-apps.folder"
        try {
            val exec = drive.files().create(file)
            id = exec.execute().id
            Logger.info(TAG, "createFolder error : code = ${exec.lastStatusCode}\n message = ${exec.lastStatusMessage}\n $id")
            return id
        } catch (e: Throwable) {
            Logger.error(TAG, "createFolder failure", e)
        }

        // A null id here makes each file upload without a parent folder.
        return null
    }

    private fun updateStatus(fileInfo: CloudStoreFile, status: Int) {
        fileInfo.status = status
        dao.save(fileInfo)
    }

    private fun doUpload(drive: Drive, folderId: String?, fileInfo: CloudStoreFile) {
        // Only waiting tasks are uploaded; any other status returns with no callback.
        if (fileInfo.status != 101) {
            return
        }
        // The mark is used up here, so a later reUploadTask starts clean.
        if (pendingIds.contains(fileInfo.id)) {
            pendingIds.remove(fileInfo.id)
            updateStatus(fileInfo, 106)
            return
        }

        val localPath = fileInfo.localUrl
        // The type comes from the extension with a leading dot, so clip.mp4 is looked up as .mp4.
        val contentType = MimeTypes.getMimeType(".${FileUtils.getExtension(localPath)}")
        val gContent = FileContent(contentType, java.io.File(localPath))
        val driveFile = File().apply {
            name = gContent.file.name
            if (folderId != null) {
                parents = listOf(folderId)
            }
        }

        try {
            val driveRequest = drive.files().create(driveFile, gContent)
            // Chunks of 1 MiB with direct upload turned off force the resumable protocol, so
            // MEDIA_IN_PROGRESS fires once per chunk; a 5 MiB file gives about five chances to
            // cancel.
            driveRequest.mediaHttpUploader.chunkSize = 1024 * 1024
            driveRequest.mediaHttpUploader.isDirectUploadEnabled = false
            driveRequest.mediaHttpUploader.progressListener = MediaHttpUploaderProgressListener { uploader ->
                        val uploadState = uploader.uploadState?:return@MediaHttpUploaderProgressListener
                        Logger.info(TAG, "mUploadStateListener: ${uploader.uploadState}")
                        when (uploadState) {
                            MediaHttpUploader.UploadState.INITIATION_STARTED -> {
                                listeners.forEach {
                                    it.onStart(fileInfo.id?.toString() ?: "", localPath)
                                }
                            }
                            MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                                if (pendingIds.contains(fileInfo.id)) {
                                    pendingIds.remove(fileInfo.id)
                                    // The exception leaves execute and reaches the catch below,
                                    // which sets 106 and calls onCancel.
                                    throw CloudUploadCancelException(ERROR_CODE_CANCEL_UPLOAD)
                                }
                                Logger.info(TAG, "Upload percentage: ${uploader.progress}")
                                //数据长度可能为0
                                listeners.forEach {
                                    // The total is the local file length and the count is bytes
                                    // the uploader reports sent.
                                    it.onProgress(localPath, uploader.numBytesUploaded, gContent.length)
                                }
                            }
                            else -> {
                            }
                        }
                    }
            val uploadFile = driveRequest.execute()
            if (uploadFile != null) {
                Logger.info(TAG, "upload success driveFile:$uploadFile")
                // Clears any mark set during the last chunk, so it does not cancel a later
                // reupload of this row.
                pendingIds.remove(fileInfo.id)
                // The Drive file id is kept as the row's key before status 104 is saved.
                fileInfo.key = uploadFile.id
                updateStatus(fileInfo, 104)
                val uploadResp = CloudUploadResponse().apply {
                    remotePath = uploadFile.id
                    request = CloudUploadRequest().apply {
                        localFile = gContent.file
                    }
                }
                listeners.forEach {
                    it.onSuccess(uploadResp)
                }
            } else {
                Logger.warn(TAG, "upload error : code = ${driveRequest.lastStatusCode}\n message = ${driveRequest.lastStatusMessage}")
                updateStatus(fileInfo, 105)
                listeners.forEach {
                    it.onError(localPath, IllegalStateException("IUploadState.STATE_FAILED"))
                }
            }
        } catch (t: Throwable) {
            Logger.error(TAG, "upload failure", t)
            if (t is CloudUploadCancelException) {
                // Only a cancel gives 106; every other error below gives 105 and onError with the
                // error's message appended.
                updateStatus(fileInfo, 106)
                listeners.forEach {
                    it.onCancel(localPath)
                }
            } else {
                updateStatus(fileInfo, 105)
                listeners.forEach {
                    it.onError(localPath, IllegalStateException("IUploadState.STATE_FAILED"+t.localizedMessage))
                }
            }
        }
    }

    companion object {
        private const val TAG = "GoogleDriveUploadClient"

        /**
         * Passed into the cancel exception thrown from the progress listener.
         */
        const val ERROR_CODE_CANCEL_UPLOAD = -1

        /**
         * A shared instance, created on first access.
         */
        val instance by lazy {
            GoogleDriveUploadClient()
        }
    }
}
