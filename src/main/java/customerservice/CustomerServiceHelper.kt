/*
 * Fetches the link of type 8 from RspLinks. If the caller says the feature is available and the
 * link has a URL, it routes to the web module's customer-service path with that URL and title.
 */
package customerservice

import com.dalterex.app.core.modules.skin.model.RspLinks
import com.dalterex.base.route.constant.ModuleHost
import com.dalterex.base.route.modweb.config.WebModulePaths
import com.dalterex.base.ui.activity.BaseActivity
import com.xiaojinzi.component.impl.Router

/** Opens the customer-service page (link type 8) when the app offers one. */
object CustomerServiceHelper {
    @JvmStatic
    fun open(activity: BaseActivity, available: Boolean) {
        val link = RspLinks.getLinkByType(8)
        // Any failing check returns silently, so nothing opens when the flag is false, the link is
        // absent or its URL is null or empty.
        if (!available || link == null || link.url.isNullOrEmpty()) {
            return
        }
        Router.with(activity).host(ModuleHost.HOST_MOD_WEB).path(WebModulePaths.PATH_APP_CS_WEB)
            .putString("url", link.url)
            .putString("title", link.title)
            .forward()
    }
}
