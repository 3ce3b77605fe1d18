/*
 * Lays out location media items as equal square grid cells. The constructor works out one cell
 * side from the screen width, span count, divider spacing and side padding. convert then sizes
 * each cell's wrapper to that side, with the spacing as its margin on all four sides. It shows
 * either a fixed add icon without a cancel button, or the item's media path with one.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bramelix.yingsi.core.bo.mine.DynamicsLocationDataEntity
import com.bramelix.yingsi.common.widget.CustomImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.gcssloop.widget.RCRelativeLayout

class DynamicsLocationAdapter : BaseItemAdapter<DynamicsLocationDataEntity> {

    private val screenWidth: Int = ScreenUtils.getScreenWidth()
    private val spacing: Int = ResourceUtils.getResources()
            .getDimensionPixelSize(R.dimen.dynamics_location_adapter_item_divider_height)
    private val itemSize: Int

    /**
     * @param mSpanCount RecyclerView的列数
     */
    @JvmOverloads
    constructor(mSpanCount: Int = 3, data: List<DynamicsLocationDataEntity>) : super(
        R.layout.item_dynamics_location, data
    ) {
        val padding = ResourceUtils.getResources()
            .getDimensionPixelSize(R.dimen.dynamics_location_adapter_item_padding)
        // Every cell has spacing on both sides, hence spacing * span * 2, and the integer division
        // drops any remainder. E.g. width 1080, spacing 4, padding 12, span 3: (1080 - 24 - 24) /
        // 3 = 344.
        itemSize = (screenWidth - spacing * mSpanCount * 2 - padding * 2) / mSpanCount
    }

    public override fun convert(helper: BaseViewHolder, item: DynamicsLocationDataEntity) {
        val imageView = helper.getView<CustomImageView>(R.id.iv)
        val wrapView = helper.getView<RCRelativeLayout>(R.id.iv_wrapper)
        // The cast requires the wrapper's parent in the item layout to be a RelativeLayout.
        val layoutParamsWrapper = wrapView.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParamsWrapper.height = itemSize
        layoutParamsWrapper.width = itemSize
        layoutParamsWrapper.topMargin = spacing
        layoutParamsWrapper.bottomMargin = spacing
        layoutParamsWrapper.leftMargin = spacing
        layoutParamsWrapper.rightMargin = spacing
        wrapView.setLayoutParams(layoutParamsWrapper)
        val ivCancel = helper.getView<ImageView>(R.id.iv_cancel)
        if (item.isShowAddBtn()) {
            ivCancel.setVisibility(View.GONE)
            imageView.loadImage(R.mipmap.ic_add_dynamics_location, R.color.text_gray_light)
        } else {
            ivCancel.setVisibility(View.VISIBLE)
            imageView.loadImage(item.getMediaPath(), R.color.text_gray_light)
        }
        helper.addOnClickListener(R.id.iv_cancel)
    }
}
