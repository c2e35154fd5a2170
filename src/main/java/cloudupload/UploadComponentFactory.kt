/*
 * Hands out the adapter's two clients through getters, so nothing is cached in this class.
 */
package cloudupload

import cloud.alvania.GoogleDriveUploadClient
import com.dalterex.base.route.modbaidupan.services.ICloudDriveLoginClient
import com.dalterex.base.route.modbaidupan.services.ICloudDriveUploadClient
import com.dalterex.base.route.modbaidupan.services.ICloudDriverAdapter
import drive.login.GoogleDriveLoginDelegate

/** The Google Drive adapter: Google sign-in and the shared Drive upload client. */
class UploadComponentFactory : ICloudDriverAdapter {

    /**
     * Each read builds a new login delegate, so a caller that needs one delegate throughout should
     * keep the object it got.
     */
    override val cloudDriveLoginClient: ICloudDriveLoginClient
        get() = GoogleDriveLoginDelegate()

    override val cloudDriveUploadClient: ICloudDriveUploadClient
        get() = GoogleDriveUploadClient.instance
}
