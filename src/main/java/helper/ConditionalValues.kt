package helper

import android.content.res.Resources

/** Value picks written as calls. */
object ConditionalValues {
    @JvmStatic
    fun <T> select(con: Boolean, truly: T, falsely: T): T = if (con) truly else falsely
}

/** dp to px with the system display density. */
fun Int.dp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
