package router

import com.dalterex.base.route.constant.ModuleHost
import com.dalterex.base.route.modbase.config.BaseModulePaths
import com.dalterex.base.ui.activity.BaseActivity
import com.xiaojinzi.component.impl.Router

/** Opens a fragment route of the app inside the common activity, with a title. */
object RouterHelper {
    @JvmStatic
    fun open(activity: BaseActivity, fragmentPath: String, title: String) {
        Router.with(activity).host(ModuleHost.HOST_MOD_BASE).path(BaseModulePaths.PATH_COMMON_ACTIVITY)
            .putString("fragment_path", fragmentPath)
            .putString("title", title)
            .forward()
    }
}
