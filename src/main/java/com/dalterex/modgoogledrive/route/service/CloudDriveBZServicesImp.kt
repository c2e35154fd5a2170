/*
 * After making sure of cloud-drive login, reports which of the given files match an upload task
 * with status 104.
 */
package com.dalterex.modgoogledrive.route.service

import cloudupload.UploadComponentFactory
import com.dalterex.app.core.modules.album.model.VBaseFile
import com.dalterex.base.route.modbaidupan.services.CloudDriveBZServices
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.libs.comnutils.utils.callback.ResultAction
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(CloudDriveBZServices::class)
class CloudDriveBZServicesImp : CloudDriveBZServices {

    override fun checkUploadTaskExit(
        activity: BaseActivity,
        needCheckList: List<VBaseFile>,
        resultAction: ResultAction<List<VBaseFile>>
    ) {
        val factory = UploadComponentFactory()
        val loginClient = factory.cloudDriveLoginClient
        val uploadClient = factory.cloudDriveUploadClient
        loginClient.startLogin(activity) {
            uploadClient.getAllUploadTasks { allList ->
                if (allList.isNullOrEmpty()) {
                    resultAction.invoke(emptyList())
                    return@getAllUploadTasks
                }
                val uploadingList = arrayListOf<VBaseFile>()
                // Each file is matched to the first task with the same localUrl and is kept only
                // if that task's status is 104. Results keep needCheckList order, and duplicates
                // are kept. For example, checking files A and B against tasks A(104) and B(another
                // status) yields [A].
                for (needCheckItem in needCheckList) {
                    val findItem = allList.firstOrNull {
                        it.localUrl == needCheckItem.localUrl
                    }
                    if (findItem != null && findItem.status == 104) {
                        uploadingList.add(needCheckItem)
                    }
                }
                resultAction.invoke(uploadingList)
            }
        }
    }
}
