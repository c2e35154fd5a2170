package util

import format.FormatUtils

/** Status bar settings written as text. */
object StatusBarUtil {
    /** Whether the setting asks for a black status bar ("true"/"1"). */
    @JvmStatic
    fun isBlack(value: String?): Boolean = FormatUtils.isTrue(value)
}
