package location

import android.app.Activity
import android.content.Intent
import com.dalterex.base.route.modbase.config.BaseModulePaths
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult

/**
 * Opens the common map address picker (modbase/common_select_map_address) and hands its result
 * intent (a Locinfo under "MAP_LATLNG") to the caller when the user picked a place.
 */
object LocationPickerLauncher {
    @JvmStatic
    fun pickLocation(activity: Activity, onPicked: (Intent) -> Unit) {
        Router.with(activity)
            .host("modbase")
            .path(BaseModulePaths.PATH_COMMON_SELECT_MAP_ADDRESS)
            .forwardForResult(object : BiCallback.BiCallbackAdapter<ActivityResult>() {
                override fun onSuccess(result: RouterResult, activityResult: ActivityResult) {
                    val data = activityResult.data
                    if (activityResult.resultCode == Activity.RESULT_OK && data != null) onPicked(data)
                }
            })
    }
}
