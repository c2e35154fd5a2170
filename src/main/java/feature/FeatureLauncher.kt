package feature

import com.dalterex.base.route.constant.ModuleHost
import com.dalterex.base.ui.activity.BaseActivity
import com.xiaojinzi.component.impl.Router

/** Opens the feature-request (feedback type) screen of the VIP module. */
object FeatureLauncher {
    @JvmStatic
    fun launch(activity: BaseActivity) {
        Router.with(activity).host(ModuleHost.HOST_MOD_VIP).path("activity.feedback_select_type").forward()
    }
}
