/*
 * Base adapter that adds an optional per-item click listener of type T on top of BaseQuickAdapter.
 * Every constructor form delegates to the primary one, with layout 0 and an empty list as
 * defaults.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class ClickableQuickAdapter<T, K : BaseViewHolder>(
    layoutResId: Int = 0,
    data: MutableList<T> = ArrayList()
) :
    BaseQuickAdapter<T, K>(layoutResId, data) {
    private var onItemClickListener: OnItemClickListener<T>? = null

    fun interface OnItemClickListener<T> {
        fun onItemClick(item: T)
    }

    fun setOnItemClickListener(onItemClick: OnItemClickListener<T>) {
        this.onItemClickListener = onItemClick
    }

    fun getOnItemClickListener(): OnItemClickListener<T>? {
        return onItemClickListener
    }

    /**
     * Uses indexOf, so the result is -1 for an absent item and the first position when an item
     * appears twice.
     */
    open fun getItemPosition(t: T): Int {
        return mData.indexOf(t)
    }

    open val isDataEmpty: Boolean
        /**
         * 判断数据列表是否为空。
         *
         *
         * 返回值：返回一个布尔值，表示数据列表是否为空。
         */
        get() = data.isEmpty()

    /**
     * Binds nothing by default; subclasses override it to fill each row.
     */
    public override fun convert(helper: K, item: T) {
    }

    constructor(data: MutableList<T>) : this(0, data)

    constructor(layoutResId: Int) : this(layoutResId, ArrayList())
}
