package com.dalterex.modgoogledrive.route.service

import callback.ListCallback
import clouddrive.CloudDriveBZService
import cloudupload.UploadComponentFactory
import com.dalterex.app.core.modules.album.model.VBaseFile
import com.dalterex.base.ui.activity.BaseActivity
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(CloudDriveBZService::class)
class CloudDriveBZServicesImp : CloudDriveBZService {

    /**
     * Reports which items in needCheckList already have an upload task with status 104, matched by
     * localUrl.
     */
    override fun checkUploadTaskExit(
        activity: BaseActivity,
        needCheckList: List<VBaseFile>,
        resultAction: ListCallback
    ) {
        val factory = UploadComponentFactory()
        val binder = factory.getLoginBinder()
        val uploadClient = factory.getUploadClient()
        binder.ensureLogin(activity) {
            uploadClient.getUploadTasks { allList ->
                if (allList.isNullOrEmpty()) {
                    resultAction.invoke(emptyList())
                    return@getUploadTasks
                }
                val uploadingList = arrayListOf<VBaseFile>()
                for (needCheckItem in needCheckList) {
                    // Only the first task with the same localUrl is checked. A later duplicate in
                    // status 104 is ignored.
                    val findItem = allList.firstOrNull {
                        it.localUrl == needCheckItem.localUrl
                    }
                    if (findItem != null && findItem.status == 104) {
                        uploadingList.add(needCheckItem)
                    }
                }
                // Keeps needCheckList order. For example, with three items where only the second
                // matches, the result is just the second.
                resultAction.invoke(uploadingList)
            }
        }
    }
}
