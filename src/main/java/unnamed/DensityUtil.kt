package unnamed

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to pixel conversion with the system display metrics, rounded to the nearest pixel.
 */
object DensityUtil {
    @JvmStatic
    fun dp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp(dp.toFloat())
}
