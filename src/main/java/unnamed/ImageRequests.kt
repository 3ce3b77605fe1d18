@file:JvmName("ImageRequests")

package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.size.Precision

/** Request options with every value left at its default. */
val defaultRequestOptions = RequestOptions()

/** Return 'true' if the request may be served at a size other than the exact one. */
fun isInexactSizeAllowed(request: ImageRequest): Boolean {
    return when (request.precision) {
        Precision.EXACT -> false
        Precision.INEXACT -> true
        // Inexact is allowed only with no size resolver and a view-less target, or when source and
        // target share the same ImageView.
        Precision.AUTOMATIC -> {
            val source = request.source
            val target = request.target
            request.defined.sizeResolver == null && target is NoViewTarget ||
                    source is ViewProvider && target is ViewTarget && source.view is ImageView &&
                    source.view === target.view
        }
    }
}

/** Resolve the [Drawable] or `null`. */
fun resolveDrawable(request: ImageRequest, drawable: Drawable?, @DrawableRes resId: Int?, fallbackDrawable: Drawable?): Drawable? {
    // Precedence is drawable, then resId, then the fallback.
    if (drawable != null) return drawable
    if (resId != null) {
        // A resId of 0 yields null and skips the fallback.
        if (resId == 0) return null
        return Contexts.getDrawableCompat(request.context, resId)
    }
    return fallbackDrawable
}
