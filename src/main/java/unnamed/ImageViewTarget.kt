/*
 * Adapts an ImageView as a drawable target: g reads the current drawable and h replaces it. Two
 * targets are equal exactly when they wrap equal views, matching hashCode.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(
    view: ImageView
) : o11<ImageView>() {

    override fun g(): Drawable? {
        return view.drawable
    }

    override fun h(value: Drawable?) {
        view.setImageDrawable(value)
    }

    override val view = view

    override fun hashCode(): Int {
        return view.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewTarget) return false
        return view == other.view
    }
}
