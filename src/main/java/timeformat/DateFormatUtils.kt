package timeformat

import java.util.Calendar
import java.util.Locale

/**
 * Time texts of the editor screens.
 */
object DateFormatUtils {
    /** "mm:ss", or "h:mm:ss" from one hour on; 65000 ms gives "01:05". */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val total = millis.coerceAtLeast(0) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** Whether [millis] falls on today shifted by [dayOffset] days (0 = today, 1 = tomorrow). */
    @JvmStatic
    fun isToday(millis: Long, dayOffset: Int): Boolean {
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, dayOffset) }
        val other = Calendar.getInstance().apply { timeInMillis = millis }
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }
}
