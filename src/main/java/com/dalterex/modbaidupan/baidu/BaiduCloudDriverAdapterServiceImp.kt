/*
 * Registers the Baidu Pan implementation of ICloudDriverAdapter as a service named "baidupan",
 * handing out the Baidu login and upload clients.
 */
package com.dalterex.modbaidupan.baidu

import login.BaiduCloudLoginClient
import upload.BaiduCloudUploadClient

import com.dalterex.base.route.modbaidupan.services.ICloudDriveLoginClient
import com.dalterex.base.route.modbaidupan.services.ICloudDriveUploadClient
import com.dalterex.base.route.modbaidupan.services.ICloudDriverAdapter
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(name = "baidupan", value = [ICloudDriverAdapter::class])
class BaiduCloudDriverAdapterServiceImp : ICloudDriverAdapter {

    /**
     * This is a custom getter, so every read builds a new login client.
     */
    override val cloudDriveLoginClient: ICloudDriveLoginClient
        get() = BaiduCloudLoginClient()

    /**
     * Unlike the login client, reads go through the instance() accessor rather than constructing a
     * new object.
     */
    override val cloudDriveUploadClient: ICloudDriveUploadClient
        get() = BaiduCloudUploadClient.instance()
}
