package login

import android.app.Activity
import com.dalterex.app.core.fw.db.PreferenceStore
import com.dalterex.base.route.modbaidupan.services.ICloudDriveLoginClient
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.libs.comnutils.utils.Logger
import com.dalterex.libs.comnutils.utils.callback.VoidAction
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import util.intent.IntentUtils

/**
 * Baidu Pan sign-in for the cloud drive screens: a stored token (saved by BaiduPanLoginProxyActivity) lets the
 * action run at once; otherwise the Baidu sign-in route runs first and the action follows its RESULT_OK.
 */
class BaiduCloudLoginClient : ICloudDriveLoginClient {

    override fun startLogin(context: BaseActivity, targetAction: VoidAction) {
        if (PreferenceStore.get(TOKEN_KEY, "").isNotEmpty()) {
            targetAction.invoke()
            return
        }
        Router.with(context)
            .host("modbaidupan")
            .path("activity.brand_login_baidupan")
            .requestCodeRandom()
            .forwardForResultCodeMatch(object : CallbackAdapter() {
                override fun onSuccess(result: RouterResult) {
                    targetAction.invoke()
                }

                override fun onError(errorResult: RouterErrorResult) {
                    Logger.warn(TAG, "login fail $errorResult")
                }
            }, Activity.RESULT_OK)
    }

    override fun logout(context: BaseActivity) {
        PreferenceStore.remove(TOKEN_KEY)
    }

    /** Opens the Baidu Pan app, or its web address when the app is not installed. */
    override fun navigateApp(context: BaseActivity) {
        val launch = context.packageManager.getLaunchIntentForPackage(BAIDU_PAN_PACKAGE)
        if (launch != null) {
            context.startActivity(launch)
        } else {
            IntentUtils.openUrl(context, "https://pan.baidu.com")
        }
    }

    companion object {
        private const val TAG = "BaiduCloudLoginClient"
        /** Where BaiduPanLoginProxyActivity stores the token JSON. */
        const val TOKEN_KEY = "baidu_pan_access_token_tagstring"
        private const val BAIDU_PAN_PACKAGE = "com.baidu.netdisk"
    }
}
