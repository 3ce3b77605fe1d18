/*
 * Builds a GradientDrawable with fill, stroke, corner rounding and optional fixed bounds in a
 * single call.
 */
package unnamed

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.Px

fun createShape(
    roundSize: Float = 0f,
    @Px borderWidth: Int = 0, @ColorInt borderColor: Int = Color.TRANSPARENT,
    @ColorInt fillColor: Int = Color.TRANSPARENT,
    topLeft: Float = 0f, @Px topRight: Float = 0f, bottomRight: Float = 0f, bottomLeft: Float = 0f,
    width: Int = 0, @Px height: Int = width, // 不设置时会采用原始大小
): GradientDrawable {

    val drawable = GradientDrawable()

    drawable.setColor(fillColor)
    // A positive roundSize wins over per-corner radii. cornerRadii takes x,y pairs clockwise from
    // top-left, so topLeft=8 fills the first two slots.
    if (roundSize > 0f) {
        drawable.cornerRadius = roundSize.toFloat()
    }else if (topLeft > 0 || topRight > 0 || bottomLeft > 0 || bottomRight > 0) {
        drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    drawable.setStroke(borderWidth, borderColor)
    // height defaults to width, so width=40 alone gives 40x40 bounds; if either is 0, no bounds
    // are set.
    if (width != 0 && height != 0) {

        drawable.bounds = Rect(0, 0, width, height)
    }

    return drawable
}
