package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A guide's picture: an image in a ConstraintLayout that the subclass fills, placed next to the
 * highlighted view on the side getAnchor names (1 left, 2 above, 3 right, 4 below).
 */
abstract class GuideComponent : ItemBinder {

    abstract fun bindView(view: ConstraintLayout, imageView: ImageView)

    open fun getAnchor(): Int = 4

    /** Where callers want the picture along the view: 16 centre, 32 start, 48 end. */
    open fun getFitPosition(): Int = 16

    override fun createView(inflater: LayoutInflater): View {
        val layout = ConstraintLayout(inflater.context)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val imageView = ImageView(inflater.context)
        imageView.id = View.generateViewId()
        layout.addView(imageView, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bindView(layout, imageView)
        return layout
    }

    override fun getViewType(): Int = getAnchor()

    /** No gap between the view and the picture. */
    override fun getLayoutResId(): Int = 0

    override fun getSpanSize(): Int = 0

    override fun getPriority(): Int = 0
}
