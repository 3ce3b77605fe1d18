package unnamed

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import android.view.View
import android.view.ViewGroup

/** The app's dimension [id] in whole pixels. */
@Px
fun dimenPx(@DimenRes id: Int): Int = ResourceUtils.getResources().getDimensionPixelSize(id)

/** The app's colour [id]. */
@ColorInt
fun colorOf(@ColorRes id: Int): Int = ResourceUtils.getColor(id)

/** [dp] density-independent pixels in whole pixels on this view's screen. */
@Px
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** Removes every child of this group. */
fun ViewGroup.clearChildren() = removeAllViews()

/** Takes this view out of its parent, if it has one. */
fun View.removeView() {
    (parent as? ViewGroup)?.removeView(this)
}

/** [dp] density-independent pixels in whole pixels on the app's screen. */
@Px
fun dp2px(dp: Float): Int = (dp * ResourceUtils.getResources().displayMetrics.density + 0.5f).toInt()

@Px
fun dp2px(dp: Int): Int = dp2px(dp.toFloat())
