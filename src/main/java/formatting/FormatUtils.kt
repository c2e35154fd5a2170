package formatting

import java.math.BigDecimal

/** Number formatting for display. */
object FormatUtils {
    /** A percent price as the Chinese discount figure: 80 gives "8", 85 gives "8.5". */
    @JvmStatic
    fun format(percent: Int): String = BigDecimal(percent).movePointLeft(1).stripTrailingZeros().toPlainString()
}
