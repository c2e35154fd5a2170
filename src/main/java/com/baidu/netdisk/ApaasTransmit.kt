/*
 * Exposes cloud-drive backup, upload and download operations to outside callers through one shared
 * instance, and reports every result through an ITransmitterCallBack. Backup calls go straight to
 * BackupManager, BackupSettings and BackupTaskManager, and most of them check login first. Upload
 * calls go through UploadOperator, and anonymous IUploadCallback adapters turn each control model
 * into an ErrorInfo. mUploadListener forwards per-task state changes to uploadStateCallback.
 * Download calls are queued as jobs on the NetdiskExecutor scheduler and call into BND. init must
 * run before any upload call, because it picks the service class, binds and starts that service,
 * and registers the upload message handler and listener; uninit undoes these steps in reverse
 * order.
 */
package com.baidu.netdisk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.text.TextUtils

import androidx.annotation.Keep

import com.baidu.library.BND
import com.baidu.library.ErrorCode
import com.baidu.library.Key
import com.baidu.library.TaskStatus
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.backup.BackupConfig
import com.baidu.netdisk.backup.BackupInfo
import com.baidu.netdisk.backup.BackupManager
import com.baidu.netdisk.backup.IBackupListener
import com.baidu.netdisk.backup.constant.BackupType
import com.baidu.netdisk.backup.constant.DocumentBackupType
import com.baidu.netdisk.backup.model.BackupState
import com.baidu.netdisk.backup.monitor.BackupMonitor
import com.baidu.netdisk.backup.settings.BackupSettings
import com.baidu.netdisk.backup.task.BackupStateTracker
import com.baidu.netdisk.backup.task.BackupTaskManager
import com.baidu.netdisk.base.ApaasServicePicker
import com.baidu.netdisk.base.network.NetStateChangeReceiver
import com.baidu.netdisk.base.network.getNetworkType
import com.baidu.netdisk.base.utils.MessageUtil
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.download.AddDownloadTaskJob
import com.baidu.netdisk.download.DownloadInfoPolling
import com.baidu.netdisk.download.DownloadStatus
import com.baidu.netdisk.download.GetDownloadTaskInfoJob
import com.baidu.netdisk.download.GetDownloadTaskInfoListJob
import com.baidu.netdisk.download.IDownloadFile
import com.baidu.netdisk.download.InitDownloadJob
import com.baidu.netdisk.download.NetdiskDownloadConfig
import com.baidu.netdisk.download.NetdiskDownloadListResult
import com.baidu.netdisk.download.UserDownloadInfo
import com.baidu.netdisk.download.UserDownloadResult
import com.baidu.netdisk.download.UserDownloadTask
import com.baidu.netdisk.executor.NetdiskExecutor
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.external.operation.ApaasLifecycleObserver
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.external.operation.TransmitterResult
import com.baidu.netdisk.external.operation.UploadConfig
import com.baidu.netdisk.external.operation.toErrorInfo
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog
import com.baidu.netdisk.kernel.util.CollectionUtils
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.transmit.IUploadFile
import com.baidu.netdisk.transmit.UploadTaskModel
import com.baidu.netdisk.upload.UploadInfoPolling
import com.baidu.netdisk.upload.UploadOperator
import com.baidu.netdisk.upload.UploadStatistics
import com.baidu.netdisk.upload.base.IUploadCallback
import com.baidu.netdisk.upload.base.UploadCallbackWrapper
import com.baidu.netdisk.upload.model.data.UploadModel
import com.baidu.netdisk.upload.model.data.convert
import com.baidu.netdisk.upload.service.NetdiskJobService
import com.baidu.netdisk.upload.service.NetdiskJobServiceMirroring1
import com.baidu.netdisk.upload.service.NetdiskJobServiceMirroring2
import com.baidu.netdisk.upload.service.NetdiskService
import com.baidu.netdisk.upload.service.NetdiskServiceMirroring1
import com.baidu.netdisk.upload.service.NetdiskServiceMirroring2
import com.baidu.netdisk.upload.task.UploadTaskProvider

/**
 * The private constructor means callers reach this class only through the companion's instance.
 * Because that one object is the upload, download and backup implementation, all callers share the
 * same callbacks and polling state.
 */
@Keep
class ApaasTransmit private constructor() : ApaasLifecycleObserver, IUploadFile, IDownloadFile,
    IBackupFile {

    /**
     * The single upload operator shared by every upload call. init registers its messageHandler
     * and the uploadListeners list, and uninit removes them, so upload events reach
     * mUploadListener only between those two calls.
     */
    private val upload = UploadOperator()

    /**
     * Holds the download state and speed callbacks that setDownloadStateCallback and
     * setDownloadSpeedCallback install; passing null to either setter clears that callback.
     */
    private val downloadInfoPolling = DownloadInfoPolling()
    /**
     * Holds the upload progress callback and is told to start polling by startUpload and
     * resumeUpload. Nothing in this class stops the polling.
     */
    private val uploadInfoPolling = UploadInfoPolling()

    @Keep
    companion object {
        // Created on first access under a lock, so threads that ask for the instance at the same
        // moment all get the same object.
        val instance: ApaasTransmit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApaasTransmit()
        }
    }

    /**
     * Written by setUploadStateCallback and read by mUploadListener, which may run on a different
     * thread. The volatile field and the synchronized getter make a newly set callback visible to
     * that thread. When the field is null, state changes are looked up but not reported.
     */
    @Volatile
    private var uploadStateCallback: ITransmitterCallBack<UploadTaskModel>? = null
        @Synchronized get() = field

    /**
     * Both hooks only log. init binds with BIND_AUTO_CREATE, which keeps the chosen service
     * created for as long as the binding exists, and uninit releases the binding through this same
     * object.
     */
    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            NetDiskLog.d("ApaasTransmit","【Upload-Interface】 connected service bduss ")
        }

        override fun onServiceDisconnected(className: ComponentName) {
            NetDiskLog.d("ApaasTransmit","【Upload-Interface】 disconnected service bduss")
        }
    }

    /**
     * When the user is not logged in, the callback gets ERROR_NOT_LOGIN and backup is not touched.
     * Otherwise backup starts and ERROR_DEFAULT is reported. The callback runs on the caller's
     * thread before this method returns, and its payload is always null.
     */
    override fun startAutoBackup(callback: ITransmitterCallBack<Any?>?) {
        NetDiskLog.d("Backup", "start")
        val code = if (!BackupManager.isLogin()) {
            com.baidu.netdisk.external.ErrorCode.ERROR_NOT_LOGIN
        } else {
            BackupManager.startBackup()
            com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT
        }
        callback?.onResult(TransmitterResult(toErrorInfo(code), null))
    }

    /**
     * Pausing goes through BackupTaskManager. Resuming, below, calls BackupManager.startBackup
     * exactly as startAutoBackup does, so resume and start behave the same.
     */
    override fun pauseAutoBackup(callback: ITransmitterCallBack<Any?>?) {
        NetDiskLog.d("Backup", "pause")
        val code = if (!BackupManager.isLogin()) {
            com.baidu.netdisk.external.ErrorCode.ERROR_NOT_LOGIN
        } else {
            BackupTaskManager.pause()
            com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT
        }
        callback?.onResult(TransmitterResult(toErrorInfo(code), null))
    }

    /**
     * Shares its code path with startAutoBackup; the only difference is the log tag.
     */
    override fun resumeAutoBackup(callback: ITransmitterCallBack<Any?>?) {
        NetDiskLog.d("Backup", "resume")
        val code = if (!BackupManager.isLogin()) {
            com.baidu.netdisk.external.ErrorCode.ERROR_NOT_LOGIN
        } else {
            BackupManager.startBackup()
            com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT
        }
        callback?.onResult(TransmitterResult(toErrorInfo(code), null))
    }

    /**
     * Uses the same login gate as the other backup controls; when the user is logged in,
     * BackupTaskManager.stop is called.
     */
    override fun stopAutoBackup(callback: ITransmitterCallBack<Any?>?) {
        NetDiskLog.d("Backup", "stop")
        val code = if (!BackupManager.isLogin()) {
            com.baidu.netdisk.external.ErrorCode.ERROR_NOT_LOGIN
        } else {
            BackupTaskManager.stop()
            com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT
        }
        callback?.onResult(TransmitterResult(toErrorInfo(code), null))
    }

    /**
     * Every field of the config is optional, and a null field leaves that setting unchanged. The
     * login check covers only wifiOnly and libraryChangeObserve. If the login check fails for
     * wifiOnly, the method returns before the type masks are applied. The type masks themselves
     * are written whether or not the user is logged in. A config holding only backupType therefore
     * reports success even when the user is logged out.
     */
    override fun setBackUpConfig(
        config: BackupConfig,
        callback: ITransmitterCallBack<Any?>?
    ) {
        val wifiOnly = config.isWifiOnly
        if (wifiOnly != null) {
            val code = if (!BackupManager.isLogin()) {
                com.baidu.netdisk.external.ErrorCode.ERROR_NOT_LOGIN
            } else {
                // The Wi-Fi-only flag is written only when it differs from the current value, so
                // sending the same value again leaves the stored setting alone.
                if (wifiOnly != BackupManager.isWifiOnly()) {
                    BackupSettings.setWifiOnly(wifiOnly)
                }
                com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT
            }
            if (code != com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT) {
                callback?.onResult(TransmitterResult(toErrorInfo(code), null))
                return
            }
        }
        // The mask replaces the current selection; it does not add to it. Each type is enabled
        // when the mask shares a bit with that type's value and disabled otherwise. A mask holding
        // only the PHOTO bit therefore turns VIDEO and DOCUMENT off.
        val backupType = config.backupType
        if (backupType != null) {
            val intValue = backupType.toInt()
            BackupManager.setBackupEnabled(BackupType.PHOTO, (BackupType.PHOTO.type and intValue) > 0)
            BackupManager.setBackupEnabled(BackupType.VIDEO, (BackupType.VIDEO.type and intValue) > 0)
            BackupManager.setBackupEnabled(BackupType.DOCUMENT, (BackupType.DOCUMENT.type and intValue) > 0)
        }
        // Works like the backup type mask, but for the five document kinds: each kind missing from
        // the mask is disabled, so a mask of 0 turns off every document kind.
        val documentBackupType = config.documentBackupType
        if (documentBackupType != null) {
            val intValue = documentBackupType.toInt()
            BackupManager.setDocumentBackupEnabled(DocumentBackupType.PDF, (DocumentBackupType.PDF.type and intValue) > 0)
            BackupManager.setDocumentBackupEnabled(DocumentBackupType.WORD, (DocumentBackupType.WORD.type and intValue) > 0)
            BackupManager.setDocumentBackupEnabled(DocumentBackupType.EXCEL, (DocumentBackupType.EXCEL.type and intValue) > 0)
            BackupManager.setDocumentBackupEnabled(DocumentBackupType.PPT, (DocumentBackupType.PPT.type and intValue) > 0)
            BackupManager.setDocumentBackupEnabled(DocumentBackupType.TXT, (DocumentBackupType.TXT.type and intValue) > 0)
        }
        // The second login-gated field. If wifiOnly was given and this check fails, the Wi-Fi flag
        // has already been written, because that earlier step succeeded.
        val libraryChangeObserve = config.libraryChangeObserve
        if (libraryChangeObserve != null) {
            val code = if (!BackupManager.isLogin()) {
                com.baidu.netdisk.external.ErrorCode.ERROR_NOT_LOGIN
            } else {
                if (BackupSettings.isLibraryChangeObserve() != libraryChangeObserve) {
                    BackupSettings.setLibraryChangeObserve(libraryChangeObserve)
                }
                com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT
            }
            if (code != com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT) {
                callback?.onResult(TransmitterResult(toErrorInfo(code), null))
                return
            }
        }
        // Reached only when no gated field failed, so success means every non-null field was
        // applied.
        callback?.onResult(
            TransmitterResult(toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT), null)
        )
    }

    /**
     * Rebuilds both masks by adding up the values of the enabled types. The sum equals the bitwise
     * OR that setBackUpConfig reads back, as long as each type's value is a separate bit. This
     * getter does no login check.
     */
    override fun getBackUpConfig(): BackupConfig {
        var backupType = 0
        for (type in BackupType.values()) {
            if (BackupManager.isBackupEnabled(type)) {
                backupType += type.type
            }
        }
        var documentBackupType = 0
        for (type in DocumentBackupType.values()) {
            if (BackupManager.isDocumentBackupEnabled(type)) {
                documentBackupType += type.type
            }
        }
        return BackupConfig(
            BackupManager.isWifiOnly(),
            backupType,
            documentBackupType,
            BackupManager.isLibraryChangeObserve()
        )
    }

    /**
     * When the user is not logged in, this returns silently and the caller is never told. The
     * directory list and the monitor flag are stored per backup type.
     */
    override fun setAutoBackupDirectoryPaths(directoryPaths: List<String>,backupType: BackupType,needMonitor :Boolean) {
        if (!BackupManager.isLogin()) {
            return
        }
        BackupSettings.setDirectoryPaths(backupType, directoryPaths)
        BackupSettings.setNeedMonitor(backupType, needMonitor)
    }

    /**
     * When the user is logged out, a zeroed placeholder BackupInfo is returned together with
     * ERROR_NOT_LOGIN, so the callback payload is never null. When the user is logged in,
     * BackupMonitor.refresh runs before the info is read, so the counts that are read reflect that
     * refresh.
     */
    override fun getBackupInfo(callback: ITransmitterCallBack<BackupInfo>) {
        NetDiskLog.d("ApaasTransmit","【Upload-Interface】 getBackupInfo start")
        val (code, info) = if (!BackupManager.isLogin()) {
            Pair(
                com.baidu.netdisk.external.ErrorCode.ERROR_NOT_LOGIN,
                BackupInfo(BackupState(0, 0), 0, 0, 0, 0, 0, "", false)
            )
        } else {
            BackupMonitor.refresh()
            Pair(com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT, BackupTaskManager.getBackupInfo())
        }
        callback.onResult(TransmitterResult(toErrorInfo(code), info))
        NetDiskLog.d("ApaasTransmit","【Upload-Interface】 getBackupInfo end")
    }

    /**
     * When the user is logged out, this returns a zero state instead of asking the tracker.
     */
    override fun getBackupState(): BackupState {
        NetDiskLog.d("ApaasTransmit","【Upload-Interface】 getBackupState")
        if (!BackupManager.isLogin()) {
            return BackupState(0, 0)
        }
        return BackupStateTracker.instance.getState()
    }

    /**
     * Unlike most backup getters, this has no login check.
     */
    override fun getBackupRemotePath(): String {
        NetDiskLog.d("ApaasTransmit","【Upload-Interface】 getBackupRemotePath")
        return BackupManager.getRemotePath()
    }

    /**
     * Passes the listener to BackupManager; unregisterBackup must receive the same listener object
     * to remove it.
     */
    override fun registerBackup(listener: IBackupListener) {
        NetDiskLog.d("ApaasTransmit","【Upload-Interface】 registerBackup")
        BackupManager.registerListener(listener)
    }

    override fun unregisterBackup(listener: IBackupListener) {
        NetDiskLog.d("ApaasTransmit","【Upload-Interface】 unregisterBackup")
        BackupManager.unregisterListener(listener)
    }

    /**
     * The service index picks one of three service classes. That class is used for the scheduler
     * service, the SchedulerManager, the bind and the start intent, so all of them refer to the
     * same component.
     */
    override fun init(context: Context) {

        val serviceIndex = ApaasServicePicker().serviceIndex
        val aIDLService: Class<*> = when (serviceIndex) {
            1 -> NetdiskServiceMirroring1::class.java
            2 -> NetdiskServiceMirroring2::class.java
            else -> NetdiskService::class.java
        }
        BaseApplication.setSchedulerService(aIDLService)
        //JobScheduler模式标注serviceClass与AIDL标注Class保持一致
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            // A separate job-service class is registered only on Android O (API 26) and later. On
            // older releases no background scheduler service is set here.
            val aIDLJobService: Class<*> = when (serviceIndex) {
                1 -> NetdiskJobServiceMirroring1::class.java
                2 -> NetdiskJobServiceMirroring2::class.java
                else -> NetdiskJobService::class.java
            }
            BaseApplication.setAppBackgroundSchedulerService(aIDLJobService)
        }
        // The scheduler manager is built from the application context and the same service class
        // chosen above.
        BaseApplication.setSchedulerManager(
            SchedulerManager(
                BaseApplication.mContext, aIDLService
            )
        )
        BaseApplication.isEnableStartService = true
        //通过bindService()与Service创建连接
        BaseApplication.mContext
            .bindService(
                Intent(
                    BaseApplication.mContext,
                    aIDLService
                ), mConnection, Context.BIND_AUTO_CREATE
            )

        // getInstance is called with the safe-call operator, so when it is null the
        // initial-scheduler start intent is skipped silently, while the bind above has already
        // been made.
        BaseApplication.getInstance()
            ?.startService(
                Intent(BaseApplication.getInstance(), aIDLService)
                    .setAction("com.baidu.netdisk.ACTION_INITIAL_SCHEDULERS")
            )

        // This registration is removed in uninit. Registering twice without calling uninit depends
        // on how MessageUtil handles duplicates.
        MessageUtil.register(upload.messageHandler)

        // The contains check means repeated init calls add the listener only once, so each state
        // change reaches uploadStateCallback a single time.
        val listener = mUploadListener
        NetDiskLog.d("NetdiskOperation", "【Upload-Interface】 注册监听 开始")
        if (!upload.uploadListeners.contains(listener)) {
            upload.uploadListeners.add(listener)
        }
        NetDiskLog.d("NetdiskOperation", "【Upload-Interface】 注册监听 结束")
    }

    /**
     * Undoes init in reverse order. Android's unbindService throws when the connection is not
     * currently bound, so uninit is meant to follow a successful init and should run once per
     * init.
     */
    override fun uninit() {
        val listener = mUploadListener
        NetDiskLog.d("NetdiskOperation", "【Upload-Interface】 反注册监听 开始")
        if (upload.uploadListeners.contains(listener)) {
            upload.uploadListeners.remove(listener)
        }
        NetDiskLog.d("NetdiskOperation", "【Upload-Interface】 反注册监听 结束")

        MessageUtil.remove(upload.messageHandler)

        BaseApplication.mContext?.let {
            NetDiskLog.d("ApaasTransmit","【Upload-Interface】 unbind service")
            it.unbindService(mConnection)
        }
    }

    /**
     * The service class is chosen with the same index logic as init, so the concurrency intent
     * reaches the running scheduler service. MAX_UPLOAD_CONCURRENCY is always stored as -1, and
     * the requested concurrency travels only in the intent.
     */
    override fun setUploadConfig(config: UploadConfig) {
        val aIDLService: Class<*> = when (ApaasServicePicker().serviceIndex) {
            1 -> NetdiskServiceMirroring1::class.java
            2 -> NetdiskServiceMirroring2::class.java
            else -> NetdiskService::class.java
        }
        PersonalConfig.getInstance().putInt("MAX_UPLOAD_FILE_COUNT", config.maxUploadFileCount)
        PersonalConfig.getInstance().putInt("MAX_UPLOAD_CONCURRENCY", -1)
        PersonalConfig.getInstance().putInt("key_duplicate_strategy", config.duplicateStrategy.value)
        // The three preferences above are written before this check. When mContext is null they
        // are still kept, but no service intent is sent.
        val context = BaseApplication.mContext ?: return
        // Clamps the value to the range 1 to 5. For example, 0 becomes 1, 8 becomes 5 and 3 stays
        // 3.
        val count = config.uploadConcurrency.coerceAtMost(5).coerceAtLeast(1)

        context.startService(
            Intent(
                context, aIDLService
            ).setAction(
                "com.baidu.netdisk.ACTION_SET_SCHEDULERS_TASK_COUNT"
            ).putExtra("key_schedules_task_count", count)
        )
    }

    /**
     * Synchronized together with the getter of uploadStateCallback, so a callback can be swapped
     * while mUploadListener reads it.
     */
    @Synchronized
    override fun setUploadStateCallback(callback: ITransmitterCallBack<UploadTaskModel>?) {
        uploadStateCallback = callback
    }

    /**
     * The progress callback belongs to uploadInfoPolling, and it receives lists of tasks rather
     * than single state changes.
     */
    override fun setUploadProcessCallback(callback: ITransmitterCallBack<List<UploadTaskModel>>?) {
        uploadInfoPolling.setProcessCallback(callback)
    }

    /**
     * For the exclusive space, the remote path is built from the account's exclusive prefix, then
     * the current device id, then the given path. For example, prefix "/p/", device "d1" and path
     * "/a" give "/p/d1/a". Without the exclusive space, the path is used as given.
     */
    override fun startUpload(
        uri: List<Uri>,
        path: String,
        isExclusiveSpace: Boolean,
        callback: ITransmitterCallBack<Any?>
    ) {
        var remotePath = path
        if (isExclusiveSpace) {
            remotePath =
                "${ApaasBase.getInstance().getAccountInfo()?.exclusivePathPrefix}${ApaasBase.getInstance().getAccountInfo()?.currentDeviceId}${path}"

        }
        // Turns the operator's control model into an ErrorInfo holding the errno and message. The
        // callback payload is always null.
        val uploadCallback = object : IUploadCallback {
            override fun onResult(mControlModel: UploadModel) {
                val info = mControlModel.controlModel.let {
                    ErrorInfo(it.errno, it.errorMsg)
                }
                NetDiskLog.d("ApaasTransmit","【Upload-SDK】 startUpload::callback = $info")
                callback.onResult(TransmitterResult(info, null))
            }
        }
        NetDiskLog.d("NetdiskOperation", "【Upload-Interface】 开始上传任务 开始")
        // The upload thread starts only when checkReady passes and there is at least one URI and a
        // non-empty remote path. When either is missing, ERROR_PARAMS_ERROR is reported through
        // the wrapper.
        if (UploadOperator.checkReady(uploadCallback)) {
            if (!CollectionUtils.isEmpty(uri) && !TextUtils.isEmpty(remotePath)) {
                UploadOperator.StartUploadThread(upload, uri, remotePath, uploadCallback, "NetdiskUpload").start()
                NetDiskLog.d("NetdiskOperation", "【Upload-Interface】 开始上传任务 结束")
            } else {
                UploadCallbackWrapper(uploadCallback)
                    .onResult(UploadModel.fromError(com.baidu.netdisk.external.ErrorCode.ERROR_PARAMS_ERROR))
            }
        }
        // Polling starts on every call, even when checkReady failed or the parameters were
        // rejected.
        uploadInfoPolling.startPolling()
    }

    /**
     * The pause statistic is counted before the operator runs, so failed pauses are counted too.
     */
    override fun pauseUpload(
        taskIds: List<Int>,
        callback: ITransmitterCallBack<Any?>
    ) {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("pause_upload_task")
        UploadOperator.pause(taskIds, object : IUploadCallback {
            override fun onResult(mControlModel: UploadModel) {
                val info = mControlModel.controlModel.let {
                    ErrorInfo(it.errno, it.errorMsg)
                }
                NetDiskLog.d("ApaasTransmit","【Upload-SDK】 pauseUpload::callback = $info")
                callback.onResult(TransmitterResult(info, null))
            }
        })
    }

    /**
     * type is passed unchanged to UploadOperator.start. Polling restarts after the call, just as
     * it does in startUpload.
     */
    override fun resumeUpload(
        type: Int,
        taskIds: List<Int>,
        callback: ITransmitterCallBack<Any?>
    ) {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("resume_upload_task")
        UploadOperator.start(type, taskIds, object : IUploadCallback {
            override fun onResult(mControlModel: UploadModel) {
                val info = mControlModel.controlModel.let {
                    ErrorInfo(it.errno, it.errorMsg)
                }
                NetDiskLog.d("ApaasTransmit","【Upload-SDK】 resumeUpload::callback = $info")
                callback.onResult(TransmitterResult(info, null))
            }
        })
        uploadInfoPolling.startPolling()
    }

    /**
     * Deletion runs on its own StartUploadThread-style DeleteThread built on the shared operator.
     * The callback comes back through the same ErrorInfo adapter.
     */
    override fun deleteUpload(
        taskIds: List<Int>,
        callback: ITransmitterCallBack<Any?>
    ) {
        val deleteCallback = object : IUploadCallback {
            override fun onResult(mControlModel: UploadModel) {
                val info = mControlModel.controlModel.let {
                    ErrorInfo(it.errno, it.errorMsg)
                }
                NetDiskLog.d("ApaasTransmit","【Upload-SDK】 deleteUpload::callback = $info")
                callback.onResult(TransmitterResult(info, null))
            }
        }
        UploadOperator.DeleteThread(upload, taskIds, deleteCallback, "NetdiskUpload").start()
    }

    /**
     * taskModels maps keys to lists of tasks. Its values are flattened into one list, so the
     * caller gets every task model without the grouping keys.
     */
    override fun getUploadTasksById(
        taskIds: List<Int>,
        callback: ITransmitterCallBack<List<UploadTaskModel>>
    ) {
        UploadOperator.query(taskIds, object : IUploadCallback {
            override fun onResult(mControlModel: UploadModel) {
                val info = mControlModel.controlModel.let {
                    ErrorInfo(it.errno, it.errorMsg)
                }
                NetDiskLog.d("ApaasTransmit","【Upload-SDK】 getUploadState::callback = $info")
                callback.onResult(
                    TransmitterResult(
                        info,
                        mControlModel.taskModels.values
                            .flatten()
                            .toList()
                    )
                )
            }
        })
    }

    /**
     * Same flattening as getUploadTasksById, but over every task the operator returns.
     */
    override fun getAllUploadTasks(callback: ITransmitterCallBack<List<UploadTaskModel>>) {
        UploadOperator.queryAll(object : IUploadCallback {
            override fun onResult(mControlModel: UploadModel) {
                val info = mControlModel.controlModel.let {
                    ErrorInfo(it.errno, it.errorMsg)
                }
                NetDiskLog.d("ApaasTransmit","【Upload-SDK】 getAllUploadTasks::callback = $info")
                callback.onResult(
                    TransmitterResult(
                        info,
                        mControlModel.taskModels.values
                            .flatten()
                            .toList()
                    )
                )
            }
        })
    }

    /**
     * For each state change, the task is looked up with the current account's credentials. When no
     * task matches taskID, the method returns early and neither the callback nor the statistics
     * see the event.
     */
    private var mUploadListener: IUploadListener = object : IUploadListener {
        override fun onStateChange(state: Int, taskID: Int, mControlModel: UploadModel) {
            val info = mControlModel.controlModel.let { ErrorInfo(it.errno, it.errorMsg) }
            NetDiskLog.d("ApaasTransmit","【Upload-SDK】 IUploadListener::callback = $info，state = $state, taskID = $taskID")
            val task = UploadTaskProvider(
                AccountUtils.getInstance().bduss,
                AccountUtils.getInstance().uid
            )
                .getTaskByID(taskID)
                ?: return
            // The state from this event overwrites the converted model's state, so the reported
            // model carries the state that triggered the call.
            val taskModel = task.convert().apply {
                this.state = state
            }
            uploadStateCallback?.onResult(TransmitterResult(info, taskModel))
            // State 1 logs a success record. The total size and the elapsed time default to 0 when
            // UploadStatistics has no record for the task. State -1 logs a failure with only the
            // name and size, and other states log nothing.
            if (state == 1) {
                val totalSize = UploadStatistics.getInstance().records[taskID]?.totalSize ?: 0L
                val milliTime = UploadStatistics.getInstance().records[taskID]?.milliTime ?: 0
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "upload_task_success",
                    task.fileName, task.fileSize.toString(), totalSize.toString(), milliTime.toString()
                )
            } else if (state == -1) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                    .updateCount("upload_task_fail", task.fileName, task.fileSize.toString())
            }
        }
    }

    /**
     * The callback is stored in downloadInfoPolling, which decides when it fires; passing null
     * clears it.
     */
    override fun setDownloadStateCallback(callback: ITransmitterCallBack<List<UserDownloadInfo>>?) {
        downloadInfoPolling.setStateCallback(callback)
    }

    override fun setDownloadSpeedCallback(callback: ITransmitterCallBack<List<UserDownloadInfo>>?) {
        downloadInfoPolling.setSpeedCallback(callback)
    }

    /**
     * ServiceHelper runs InitDownloadJob with a bundle and a ResultReceiver, and the caller's
     * callback gets the result. The connectivity receiver is registered on the given context, not
     * on mContext, so uninitDownload must receive that same context. Any exception from
     * registering is discarded without a log. The current network type is then pushed to BND.
     */
    override fun initDownload(context: Context, callback: ITransmitterCallBack<Any?>?) {
        val helper = ServiceHelper()
        helper.execute(BaseApplication.mContext, null, callback) { bundle: Bundle, receiver: ResultReceiver ->
            InitDownloadJob(bundle, receiver)
        }

        runCatching {
            val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            context.registerReceiver(NetStateChangeReceiver.getInstance(), filter)
        }
        BND.getInstance().bndSetParameter(Key.NETWORK_TYPE, getNetworkType())
    }

    /**
     * Unregistering on a different context than the one used in initDownload, or unregistering
     * twice, fails. The failure is caught and logged, not rethrown.
     */
    override fun uninitDownload(context: Context) {
        runCatching { context.unregisterReceiver(NetStateChangeReceiver.getInstance()) }
            .onFailure { NetDiskLog.e("ApaasTransmit",it.message) }
    }

    /**
     * Runs on the executor's scheduler, so the callback arrives from the job's thread, not the
     * caller's. A null result from the SDK is turned into BNDSDK_ERROR, so the callback always
     * gets a code and its message.
     */
    override fun cleanDownloadSdk(callback: ITransmitterCallBack<Any?>?) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(object : BaseJob("cleanDownloadSdk") {
            override fun performExecute() {
                var result: ErrorCode? = BND.getInstance().bndSdkClean()
                if (result == null) {
                    result = ErrorCode.BNDSDK_ERROR
                }
                callback?.onResult(
                    TransmitterResult(ErrorInfo(result.value, getDownloadErrMsg(result)), null)
                )
            }
        })
    }

    /**
     * Adding a task is handled entirely by AddDownloadTaskJob, which is queued on the same
     * scheduler as the other download jobs.
     */
    override fun addDownloadTask(
        downloadTask: UserDownloadTask,
        callback: ITransmitterCallBack<UserDownloadTask>?
    ) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(AddDownloadTaskJob(downloadTask, callback))
    }

    /**
     * Uses the same job pattern as cleanDownloadSdk: a null SDK result becomes BNDSDK_ERROR, and
     * the payload is null.
     */
    override fun startDownloadTask(taskId: Int, callback: ITransmitterCallBack<Any?>?) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(object : BaseJob("startDownloadTask") {
            override fun performExecute() {
                var result: ErrorCode? = BND.getInstance().bndStartTask(taskId)
                if (result == null) {
                    result = ErrorCode.BNDSDK_ERROR
                }
                callback?.onResult(
                    TransmitterResult(ErrorInfo(result.value, getDownloadErrMsg(result)), null)
                )
            }
        })
    }

    /**
     * DownloadStatus is matched to a TaskStatus with the same value. If none matches,
     * ERROR_PARAMS_ERROR is reported. The token is only checked for null; the SDK key is appId +
     * thirdID of the account. A null SDK result gives ERROR_UNKNOW. When token or account info is
     * missing, the result is ERROR_ACCOUNT_INVALID.
     */
    override fun startAllDownloadTask(
        downloadStatus: DownloadStatus,
        callback: ITransmitterCallBack<List<UserDownloadResult>>?
    ) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(object : BaseJob("startAllDownloadTask") {
            override fun performExecute() {
                val status =
                    TaskStatus.values().firstOrNull { it.value == downloadStatus.value }
                        ?:run {
                            callback?.onResult(
                                TransmitterResult(
                                    toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_PARAMS_ERROR),
                                    null
                                )
                            )
                            return
                        }
                val apaasBase = ApaasBase.getInstance()
                val token = apaasBase.getToken()
                val accountInfo = apaasBase.getAccountInfo()
                if (token != null && accountInfo != null) {
                    val key = accountInfo.appId + accountInfo.thirdID
                    val result = BND.getInstance().bndStartAllTask(key, status)
                    if (result == null) {
                        //处理错误
                        callback?.onResult(
                            TransmitterResult(
                                toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_UNKNOW),
                                null
                            )
                        )
                        return
                    }
                    // Each task gets its own result. A null per-task code becomes -1 with the
                    // BNDSDK_ERROR message. The overall result is ERROR_DEFAULT even when some
                    // tasks failed, so callers must look at each entry.
                    val list = ArrayList<UserDownloadResult>().apply {
                        result.forEach {
                            this.add(
                                UserDownloadResult(
                                    it.taskId,
                                    ErrorInfo(
                                        it.errCode?.value ?: -1,
                                        getDownloadErrMsg(it.errCode)
                                    )
                                )
                            )
                        }
                    }
                    callback?.onResult(
                        TransmitterResult(
                            toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT),
                            list
                        )
                    )
                    return
                }
                callback?.onResult(
                    TransmitterResult(
                        toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_ACCOUNT_INVALID),
                        null
                    )
                )
            }
        })
    }

    /**
     * Pausing maps to the SDK's stop call, and the job name says stop. Null results are handled as
     * in startDownloadTask.
     */
    override fun pauseDownloadTask(taskId: Int, callback: ITransmitterCallBack<Any?>?) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(object : BaseJob("stopDownloadTask") {
            override fun performExecute() {
                var result: ErrorCode? = BND.getInstance().bndStopTask(taskId)
                if (result == null) {
                    result = ErrorCode.BNDSDK_ERROR
                }
                callback?.onResult(
                    TransmitterResult(ErrorInfo(result.value, getDownloadErrMsg(result)), null)
                )
            }
        })
    }

    /**
     * Mirrors startAllDownloadTask step by step, with bndStopAllTask in place of the start call.
     */
    override fun pauseAllDownloadTask(
        downloadStatus: DownloadStatus,
        callback: ITransmitterCallBack<List<UserDownloadResult>>?
    ) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(object : BaseJob("stopAllDownloadTask") {
            override fun performExecute() {
                val status =
                    TaskStatus.values().firstOrNull { it.value == downloadStatus.value }
                        ?:run {
                            callback?.onResult(
                                TransmitterResult(
                                    toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_PARAMS_ERROR),
                                    null
                                )
                            )
                            return
                        }
                val apaasBase = ApaasBase.getInstance()
                val token = apaasBase.getToken()
                val accountInfo = apaasBase.getAccountInfo()
                if (token != null && accountInfo != null) {
                    val key = accountInfo.appId + accountInfo.thirdID
                    val result = BND.getInstance().bndStopAllTask(key, status)
                    if (result == null) {
                        //处理错误
                        callback?.onResult(
                            TransmitterResult(
                                toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_UNKNOW),
                                null
                            )
                        )
                        return
                    }
                    val list = ArrayList<UserDownloadResult>().apply {
                        result.forEach {
                            this.add(
                                UserDownloadResult(
                                    it.taskId,
                                    ErrorInfo(
                                        it.errCode?.value ?: -1,
                                        getDownloadErrMsg(it.errCode)
                                    )
                                )
                            )
                        }
                    }
                    callback?.onResult(
                        TransmitterResult(
                            toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT),
                            list
                        )
                    )
                    return
                }
                callback?.onResult(
                    TransmitterResult(
                        toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_ACCOUNT_INVALID),
                        null
                    )
                )
            }
        })
    }

    /**
     * removeFile is passed to the SDK, which decides whether the downloaded file is deleted along
     * with the task.
     */
    override fun deleteDownloadTask(
        taskId: Int,
        removeFile: Boolean,
        callback: ITransmitterCallBack<Any?>?
    ) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(object : BaseJob("deleteDownloadTask") {
            override fun performExecute() {
                var result: ErrorCode? = BND.getInstance().bndRemoveTask(taskId, removeFile)
                if (result == null) {
                    result = ErrorCode.BNDSDK_ERROR
                }
                callback?.onResult(
                    TransmitterResult(ErrorInfo(result.value, getDownloadErrMsg(result)), null)
                )
            }
        })
    }

    /**
     * Mirrors startAllDownloadTask, and also passes removeFile to every removed task.
     */
    override fun deleteAllDownloadTask(
        downloadStatus: DownloadStatus,
        removeFile: Boolean,
        callback: ITransmitterCallBack<List<UserDownloadResult>>?
    ) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(object : BaseJob("deleteAllDownloadTask") {
            override fun performExecute() {
                val status =
                    TaskStatus.values().firstOrNull { it.value == downloadStatus.value }
                        ?:run {
                            callback?.onResult(
                                TransmitterResult(
                                    toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_PARAMS_ERROR),
                                    null
                                )
                            )
                            return
                        }
                val apaasBase = ApaasBase.getInstance()
                val token = apaasBase.getToken()
                val accountInfo = apaasBase.getAccountInfo()
                if (token != null && accountInfo != null) {
                    val key = accountInfo.appId + accountInfo.thirdID
                    val result = BND.getInstance().bndRemoveAllTask(key, status, removeFile)
                    if (result == null) {
                        //处理错误
                        callback?.onResult(
                            TransmitterResult(
                                toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_UNKNOW),
                                null
                            )
                        )
                        return
                    }
                    val list = ArrayList<UserDownloadResult>().apply {
                        result.forEach {
                            this.add(
                                UserDownloadResult(
                                    it.taskId,
                                    ErrorInfo(
                                        it.errCode?.value ?: -1,
                                        getDownloadErrMsg(it.errCode)
                                    )
                                )
                            )
                        }
                    }
                    callback?.onResult(
                        TransmitterResult(
                            toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT),
                            list
                        )
                    )
                    return
                }
                callback?.onResult(
                    TransmitterResult(
                        toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_ACCOUNT_INVALID),
                        null
                    )
                )
            }
        })
    }

    /**
     * The lookup and the callback are handled by GetDownloadTaskInfoJob on the shared scheduler.
     */
    override fun getDownloadTaskInfo(
        taskId: Int,
        callback: ITransmitterCallBack<UserDownloadInfo>
    ) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(GetDownloadTaskInfoJob(taskId, callback))
    }

    /**
     * The lookup by status and the callback are handled by GetDownloadTaskInfoListJob.
     */
    override fun getDownloadTaskInfos(
        downloadStatus: DownloadStatus,
        callback: ITransmitterCallBack<List<UserDownloadInfo>>
    ) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(GetDownloadTaskInfoListJob(downloadStatus, callback))
    }

    /**
     * Unlike the bulk start, pause and delete calls, a null SDK result here gives an empty id list
     * with ERROR_DEFAULT, not ERROR_UNKNOW. An unknown status and a missing account are reported
     * the same way as in the other bulk calls.
     */
    override fun getDownloadTaskIds(
        downloadStatus: DownloadStatus,
        callback: ITransmitterCallBack<NetdiskDownloadListResult>
    ) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(object : BaseJob("getDownloadTaskIds") {
            override fun performExecute() {
                val status =
                    TaskStatus.values().firstOrNull { it.value == downloadStatus.value }
                        ?:run {
                            callback.onResult(
                                TransmitterResult(
                                    toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_PARAMS_ERROR),
                                    null
                                )
                            )
                            return
                        }
                val apaasBase = ApaasBase.getInstance()
                val token = apaasBase.getToken()
                val accountInfo = apaasBase.getAccountInfo()
                if (token != null && accountInfo != null) {
                    val key = accountInfo.appId + accountInfo.thirdID
                    val result = BND.getInstance().bndGetTaskIds(key, status)
                    val listResult = NetdiskDownloadListResult(result?.toList() ?: ArrayList())
                    callback.onResult(
                        TransmitterResult(
                            toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT),
                            listResult
                        )
                    )
                    return
                }
                callback.onResult(
                    TransmitterResult(
                        toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_ACCOUNT_INVALID),
                        null
                    )
                )
            }
        })
    }

    /**
     * Only maxSpeed is read, and a null value leaves the current limit in place. This runs on the
     * caller's thread, while the other BND calls are queued as jobs.
     */
    override fun setDownloadConfig(config: NetdiskDownloadConfig) {
        config.maxSpeed?.also { BND.getInstance().bndSetSpeedLimit(it.toInt()) }
    }

    /**
     * Uses the same account key as the bulk calls. The speed is passed through exactly as the SDK
     * returns it.
     */
    override fun getTotalDownloadSpeed(callback: ITransmitterCallBack<Int>) {
        NetdiskExecutor.getInstance().scheduler
            .addJobWithMiddle(object : BaseJob("getTotalDownloadSpeed") {
                override fun performExecute() {
                    val apaasBase = ApaasBase.getInstance()
                    val token = apaasBase.getToken()
                    val accountInfo = apaasBase.getAccountInfo()
                    if (token != null && accountInfo != null) {
                        val key = accountInfo.appId + accountInfo.thirdID
                        val speed = BND.getInstance().bndGetTotalDownloadSpeed(key)
                        // Builds the success ErrorInfo directly from the fields of ERROR_DEFAULT
                        // instead of calling toErrorInfo.
                        val info = ErrorInfo(
                            com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT.mErrno,
                            com.baidu.netdisk.external.ErrorCode.ERROR_DEFAULT.mErrmsg
                        )
                        callback.onResult(TransmitterResult(info, speed))
                        return
                    }
                    callback.onResult(
                        TransmitterResult(
                            toErrorInfo(com.baidu.netdisk.external.ErrorCode.ERROR_ACCOUNT_INVALID),
                            null
                        )
                    )
                }
            })
    }

    /**
     * A null code is reported with the BNDSDK_ERROR message, which matches the fallback the
     * single-task jobs apply before they call this.
     */
    private fun getDownloadErrMsg(errCode: ErrorCode?): String {
        errCode ?: return BND.bndGetErrorMsg(ErrorCode.BNDSDK_ERROR)
        return BND.bndGetErrorMsg(errCode)
    }

}
