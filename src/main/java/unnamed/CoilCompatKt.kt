/*
 * Connects Coil and platform graphics types. Optional start and end lambdas become animation
 * callbacks. An OpacityProvider becomes a platform PostProcessor that returns a PixelFormat
 * constant. It also checks for hardware bitmaps and turns a DimensionSize into a pixel count for a
 * given Scale.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.PostProcessor
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.RequiresApi
import coil.size.Scale
import coil.transform.PixelOpacity

@RequiresApi(Build.VERSION_CODES.M)
fun createAnimationCallback(
    onStart: (() -> Unit)?,
    onEnd: (() -> Unit)?
): Animatable2.AnimationCallback {
    return object : Animatable2.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(drawable: Drawable) {
            onEnd?.invoke()
        }
    }
}

fun createImageLoadListener(
    onStart: (() -> Unit)?,
    onEnd: (() -> Unit)?
): AnimationCallbackHolder {
    return object : AnimationCallbackHolder() {
        override fun onAnimationStart(drawable: Drawable) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(drawable: Drawable) {
            onEnd?.invoke()
        }
    }
}

@RequiresApi(Build.VERSION_CODES.P)
fun OpacityProvider.toPostProcessor(): PostProcessor {
    // The platform passes its canvas to drawOpacity, and the PixelFormat that drawOpacity returns
    // becomes the PostProcessor's result.
    return PostProcessor { canvas -> this.drawOpacity(canvas) }
}

@PublishedApi
internal fun OpacityProvider.drawOpacity(canvas: Canvas): Int {
    return getOpacity(canvas).toOpacityValue()
}

@PublishedApi
internal fun PixelOpacity.toOpacityValue(): Int {
    return when (this) {
        PixelOpacity.UNCHANGED -> PixelFormat.UNKNOWN
        PixelOpacity.TRANSLUCENT -> PixelFormat.TRANSLUCENT
        PixelOpacity.OPAQUE -> PixelFormat.OPAQUE
    }
}

internal fun Bitmap.Config.isHardwareConfig(): Boolean {
    // HARDWARE exists only from API 26, so the version check comes first and stops older devices
    // before the comparison.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this == Bitmap.Config.HARDWARE
}

/**
 * Pixels(300) gives 300 for any scale; other sizes give a sentinel: FILL gives Int.MIN_VALUE and
 * FIT gives Int.MAX_VALUE.
 */
inline fun DimensionSize.toSizeDimension(scale: Scale): Int = when (this) {
    is DimensionSize.Pixels -> pixels
    else -> when (scale) {
        Scale.FILL -> Int.MIN_VALUE
        Scale.FIT -> Int.MAX_VALUE
    }
}
