package web

import androidx.fragment.app.Fragment
import com.dalterex.base.route.constant.ModuleHost
import com.dalterex.base.route.modvip.config.VIPModulePaths
import com.dalterex.base.route.modweb.config.WebModulePaths
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.web.ui.WebFragment
import com.xiaojinzi.component.impl.Router

/**
 * Makes and opens the app's web pages.
 */
object WebFragmentFactory {

    /** A web fragment that shows url. */
    @JvmStatic
    fun create(url: String): Fragment = WebFragment.newInstance(url)

    /** The web page of url, titled. */
    @JvmStatic
    fun openWeb(activity: BaseActivity, url: String?, title: String?) {
        Router.with(activity).host(ModuleHost.HOST_MOD_WEB).path(WebModulePaths.PATH_APP_WEB)
            .putString("url", url).putString("title", title).forward()
    }

    /** The membership (VIP) page. */
    @JvmStatic
    fun openMembership(activity: BaseActivity) {
        Router.with(activity).host(ModuleHost.HOST_MOD_VIP).path(VIPModulePaths.ACTIVITY_VIP_MEMBER_SHIP).forward()
    }

    /** The help page of url, with the customer-service entry when the app offers one. */
    @JvmStatic
    fun openWithService(activity: BaseActivity, url: String, title: String, showService: Boolean) {
        Router.with(activity).host(ModuleHost.HOST_MOD_WEB).path(WebModulePaths.PATH_APP_HELP_WEB)
            .putString("url", url).putString("title", title).putBoolean("show_service", showService).forward()
    }
}
