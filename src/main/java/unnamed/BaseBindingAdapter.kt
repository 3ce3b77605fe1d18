package unnamed

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.ixriza.xgq.features.wish.WishAdapterItem

/**
 * The wish slots' list adapter: subclasses build their view-binding holders in
 * createItemViewHolder and bind a slot in convert.
 */
abstract class BaseBindingAdapter<VH : BaseViewHolder> : ClickableQuickAdapter<WishAdapterItem, VH>() {

    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH {
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createItemViewHolder(parent, viewType)
    }
}
