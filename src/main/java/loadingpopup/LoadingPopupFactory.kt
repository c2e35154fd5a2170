package loadingpopup

import android.app.Activity
import com.dalterex.base.widget.popup.AiEditLoadingPopup
import com.lxj.xpopup.XPopup

/** Shows the AI edit's progress popup over [activity]; it closes only through its own button. */
object LoadingPopupFactory {
    @JvmStatic
    fun create(activity: Activity): AiEditLoadingPopup {
        val popup = AiEditLoadingPopup(activity)
        XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show()
        return popup
    }
}
