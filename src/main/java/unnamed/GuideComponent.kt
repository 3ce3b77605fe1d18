package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramelix.yingsi.ui.widget.guideview.GuideBuilder

/**
 * A guide's picture: an image in a ConstraintLayout that the subclass fills, placed below the
 * highlighted view and centred on it unless getAnchor and getFitPosition say otherwise.
 */
abstract class GuideComponent : ItemBinder {

    abstract fun bindView(view: ConstraintLayout, imageView: ImageView)

    open fun getAnchor(): Int = GuideBuilder.ANCHOR_BOTTOM

    open fun getFitPosition(): Int = GuideBuilder.FIT_CENTER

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

    override fun getLayoutResId(): Int = getFitPosition()

    override fun getSpanSize(): Int = 0

    override fun getPriority(): Int = 0
}
