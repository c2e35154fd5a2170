package launcher

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts activities for a result from an activity; create it while the activity is being created.
 */
class ActivityLauncher(activity: ComponentActivity) {
    private var callback: ((Int, Intent?) -> Unit)? = null
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback?.invoke(it.resultCode, it.data)
    }

    fun launch(intent: Intent, onResult: (resultCode: Int, data: Intent?) -> Unit) {
        callback = onResult
        launcher.launch(intent)
    }
}
