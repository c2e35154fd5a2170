package ua

import android.app.Activity

/**
 * Runs code on an activity's main thread unless the activity is closing.
 */
object UiThreadRunner {
    @JvmStatic
    fun execute(activity: Activity, block: () -> Unit) {
        activity.runOnUiThread {
            if (!activity.isFinishing && !activity.isDestroyed) {
                block()
            }
        }
    }
}
