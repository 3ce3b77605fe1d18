/*
 * Base item binder for an image overlay view. The layout is inflated here, and subclasses style it
 * through decorateView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

abstract class ImageOverlayItem: ItemBinder {

    override fun getViewType(): Int {
        return 4
    }

    override fun getSpanSize(): Int {
        return 0
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun createView(inflater: LayoutInflater): View {
        // With a null parent, the root gets no parent layout params. The root must be a
        // ConstraintLayout or the cast throws.
        val view = inflater.inflate(R.layout.overlay_image_view, null, false) as ConstraintLayout
        val imageView = view.findViewById<ImageView>(R.id.image_view)!!
        // Subclasses receive both the root and its image view before the view is returned.
        decorateView(view, imageView)
        return view
    }

    override fun getLayoutResId(): Int {
        return 16
    }

    abstract fun decorateView(view: ConstraintLayout, imageView: ImageView)
}
