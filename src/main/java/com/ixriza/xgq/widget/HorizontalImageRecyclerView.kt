/*
 * A horizontal strip of rounded, square-cropped thumbnails shows at most maxSize cells and
 * overlays "+N" on the last cell when the list is longer. Sources arrive as Image wrappers, built
 * directly or from URL strings or resource ids by setUrls and setResources, and go through
 * setImages into ImageAdapter, which builds each cell in code. initRecyclerView creates the
 * adapter and the click forwarding, so setImages needs it to have run first. maxSize reaches the
 * adapter only once the adapter exists.
 */
package com.ixriza.xgq.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.megvii.meglive_sdk.R
import unnamed.ClickableQuickAdapter
import unnamed.LinearItemDecoration

class HorizontalImageRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CustomRecyclerView(context, attrs, defStyleAttr) {

    interface OnItemClickListener {
        fun onItemClick(position: Int, image: Image, itemView: View)
    }

    /**
     * Assigned in initRecyclerView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ImageAdapter

    var onItemClick: OnItemClickListener? = null

    /**
     * Both the cell count and the "+N" cell depend on this value, which is why a change triggers a
     * full rebind. For example, 5 images with maxSize 3 give 3 cells, and the third shows "+2".
     */
    var maxSize = 3
        set(value) {
            field = value
            if (::adapter.isInitialized) {
                adapter.maxCount = value
                adapter.notifyDataSetChanged()
            }
        }

    override fun initRecyclerView(context: Context) {
        setHandleScrollConflict(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        adapter = ImageAdapter().apply {
            bindToRecyclerView(this@HorizontalImageRecyclerView)

            // The callback is skipped when getItem yields null for the position.
            setOnItemClickListener { _, view, position ->
                getItem(position)?.also { item ->
                    onItemClick?.onItemClick(position, item, view)
                }
            }
        }

        addLinearDivider(LinearItemDecoration(context, 0, R.dimen.horizontal_image_divider).also { decoration ->
            decoration.isDrawLast = false
        })
    }

    fun setImages(list: List<Image>?) {
        // A null or empty list is handed to the adapter as well, and the strip is then set to
        // GONE.
        adapter.setNewData(list)
        visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setUrls(list: List<String>?) {
        setImages(list?.map { url -> Image(url) })
    }

    fun setResources(list: List<Int>?) {
        setImages(list?.map { res -> Image(res) })
    }

    /**
     * image is passed unchanged to CustomImageView.load, so it holds whatever that accepts, such
     * as a URL String or a drawable Int.
     */
    data class Image(val image: Any? = "")

    class ImageViewHolder(
            private val itemView: ViewGroup,
            val imageView: CustomImageView,
            val textView: TextView
    ) : BaseViewHolder(itemView)

    class ImageAdapter : ClickableQuickAdapter<Image, ImageViewHolder>() {

        var maxCount = 3

        override fun convert(helper: ImageViewHolder, item: Image) {
            super.convert(helper, item)

            // This is the cell's position in the list, compared against maxCount to find the last
            // visible cell.
            val adapterPosition = helper.adapterPosition

            helper.imageView.load(item.image, placeHolder = R.drawable.horizontal_image_placeholder, radius = helper.imageView.round.toFloat())

            // the last visible cell shows how many images are hidden
            if (data.size > maxCount && adapterPosition == maxCount - 1) {
                helper.textView.visibility = View.VISIBLE
                // Shows the count hidden by getItemCount. For example, with 7 items and maxCount
                // 3, position 2 shows "+4".
                helper.textView.text = "+${data.size - maxCount}"
            } else {
                // Cells are recycled, so a cell that once showed "+N" must have its label hidden
                // and cleared here.
                helper.textView.visibility = View.INVISIBLE
                helper.textView.text = ""
            }
        }

        /**
         * Builds each cell in code as a ConstraintLayout. The image fills the cell, and a 0x0
         * label is constrained to all four parent edges so it stretches over the image.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val imageView = CustomImageView(parent.context).apply {
                // Generated ids are required because ConstraintSet connects views by id.
                id = View.generateViewId()
                round = parent.resources.getDimensionPixelSize(R.dimen.dp_2)
                ratioWH = 1f
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            val textView = TextView(parent.context).apply {
                id = View.generateViewId()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setBackgroundResource(R.drawable.bg_black_55_r_5)
                setTextColor(ResourcesCompat.getColor(parent.resources, R.color.white, null))
                gravity = Gravity.CENTER
            }

            val container = ConstraintLayout(parent.context).apply {
                // The cell's height follows the list's height, and its width wraps its content.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

                addView(imageView, RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                addView(textView, RecyclerView.LayoutParams(0, 0))
            }

            ConstraintSet().apply {
                // clone runs after both addView calls so that the set captures both children
                // before the connections are added and applied.
                clone(container)
                connect(textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(textView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(textView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                applyTo(container)
            }

            return ImageViewHolder(container, imageView, textView)
        }

        override fun getItemCount(): Int {
            // Caps the bound cells at maxCount, so items past that index are never converted and
            // are only counted in the "+N" label.
            return Math.min(data.size, maxCount)
        }
    }
}
