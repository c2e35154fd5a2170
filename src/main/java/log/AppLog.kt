package log

import android.util.Log

/** The app's problem log. */
object AppLog {
    @JvmStatic
    fun error(msg: String) {
        Log.e("AppLog", msg)
    }
}
