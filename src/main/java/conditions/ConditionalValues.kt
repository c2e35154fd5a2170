package conditions

/** Picks one of two values by a condition. */
object ConditionalValues {
    @JvmStatic
    fun <T> select(condition: Boolean, whenTrue: T, whenFalse: T): T = if (condition) whenTrue else whenFalse
}
