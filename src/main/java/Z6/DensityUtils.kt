package Z6

import android.content.res.Resources

/**
 * Unit conversion with the system display metrics.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
