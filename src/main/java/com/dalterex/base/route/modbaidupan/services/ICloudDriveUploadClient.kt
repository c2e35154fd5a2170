/*
 * Upload queue operations for a cloud drive. Listeners are registered and unregistered for upload
 * events, and a list of CloudStoreFile requests is submitted with an optional listener. Individual
 * tasks are paused, deleted or re-uploaded, each reporting back through a callback action.
 */
package com.dalterex.base.route.modbaidupan.services

import com.dalterex.app.core.modules.cloud.core.CloudUploadListener
import com.dalterex.app.core.modules.cloud.model.CloudStoreFile
import com.dalterex.libs.comnutils.utils.callback.ResultAction
import com.dalterex.libs.comnutils.utils.callback.VoidAction

interface ICloudDriveUploadClient {

    fun registerUploadListener(listener: CloudUploadListener)

    fun unregisterUploadListener(listener: CloudUploadListener)

    fun uploadList(requestList: List<CloudStoreFile>, listener: CloudUploadListener?): Boolean

    fun stopAllUpload()

    fun getAllUploadTasks(action: ResultAction<List<CloudStoreFile>>)

    fun pauseUploadTask(file: CloudStoreFile, action: VoidAction)

    fun deleteUploadTask(file: CloudStoreFile, action: VoidAction)

    fun reUploadTask(file: CloudStoreFile, action: VoidAction)
}
