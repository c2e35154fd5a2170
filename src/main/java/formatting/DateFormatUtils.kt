package formatting

/** Date arithmetic for display. */
object DateFormatUtils {
    private const val DAY_MS = 86_400_000L

    /** Whole days (rounded up) from now until endTime; 0 once it has passed. */
    @JvmStatic
    fun remainingDays(endTime: Long): Int {
        val left = endTime - System.currentTimeMillis()
        return if (left <= 0) 0 else ((left + DAY_MS - 1) / DAY_MS).toInt()
    }
}
