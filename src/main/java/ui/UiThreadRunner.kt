package ui

import android.app.Activity

/** Runs work on an activity's UI thread while it is alive. */
object UiThreadRunner {
    @JvmStatic
    fun runOnUi(activity: Activity, action: () -> Unit) {
        if (activity.isFinishing) return
        activity.runOnUiThread(action)
    }
}
