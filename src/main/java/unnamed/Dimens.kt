package unnamed

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to pixels with the display's density.
 */
object Dimens {
    @JvmStatic
    fun dp(dp: Int): Int = dpOf(dp)
}

fun dpOf(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
