package provider

import com.dalterex.base.ui.MyApplication

/** Names the app uses on Google Drive: the application name of its requests and the folder it uploads into. */
object DriveRootFolderProvider {

    @JvmStatic
    fun appName(): String = MyApplication.getAppContext().applicationInfo.loadLabel(MyApplication.getAppContext().packageManager).toString()

    /** The Drive folder that uploads go into: the app's name. */
    @JvmStatic
    fun getRootFolder(): String = appName()
}
