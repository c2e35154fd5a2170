package login

import callback.VoidCallback
import com.dalterex.base.ui.activity.BaseActivity

/** Sign-in of a cloud drive, bound to the screen that needs it. */
interface ActivityBinder {

    /** Runs [action] once the user is signed in (signing in first when needed). */
    fun login(baseActivity: BaseActivity, action: VoidCallback)

    fun openDriveApp(baseActivity: BaseActivity)

    fun logout(baseActivity: BaseActivity)
}
