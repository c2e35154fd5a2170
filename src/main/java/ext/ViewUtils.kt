package ext

import android.view.View

/**
 * View helpers of the popups.
 */
object ViewUtils {
    /** Lets a popup's root take the touches on it, so a tap between its views doesn't fall through. */
    @JvmStatic
    fun setupPopupRoot(root: View) {
        root.isClickable = true
        root.isFocusableInTouchMode = true
    }
}
