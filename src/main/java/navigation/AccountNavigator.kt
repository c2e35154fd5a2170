/*
 * Opens account and message screens through the component router on the app host, each public
 * method passing its path constant to open; the login dialog is built directly and started.
 */
package navigation

import android.app.Activity
import android.content.Context
import com.dalterex.base.route.app.config.AppModulePaths
import com.dalterex.base.route.constant.ModuleHost
import com.dalterex.base.ui.activity.BaseActivity
import com.xiaojinzi.component.impl.Router
import login.LoginDialog

/** Opens the account screens by their routes. */
object AccountNavigator {

    private fun open(context: Context?, path: String) {
        // A null context makes the call do nothing, so openLogin accepts a missing activity.
        context ?: return
        Router.with(context).host(ModuleHost.HOST_APP).path(path).forward()
    }

    @JvmStatic
    fun openLogin(activity: Activity?) = open(activity, AppModulePaths.PATH_USER_LOGIN)

    @JvmStatic
    fun openAccountInfo(activity: BaseActivity) = open(activity, AppModulePaths.PATH_USER_INFO)

    @JvmStatic
    fun openAccountSettings(activity: BaseActivity) = open(activity, AppModulePaths.PATH_APP_SETTING)

    @JvmStatic
    fun openDeviceMessages(activity: BaseActivity) = open(activity, AppModulePaths.PATH_APP_MESSAGE)

    /**
     * Same route as openDeviceMessages.
     */
    @JvmStatic
    fun openMessages(activity: BaseActivity) = open(activity, AppModulePaths.PATH_APP_MESSAGE)

    /** The WeChat sign-in dialog, shown and started. */
    @JvmStatic
    fun createLoginDialog(context: Context): LoginDialog = LoginDialog(context).also { it.start() }
}
