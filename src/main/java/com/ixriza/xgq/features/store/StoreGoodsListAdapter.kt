/*
 * Binds store goods into grid cells showing a cover image, a background color parsed from bgColor,
 * the name, and either a gold price or a gem price depending on fromType. bindToRecyclerView
 * installs a three-column GridLayoutManager whose scrolling follows the scrollable flag, and adds
 * white spacing before handing over to the base adapter. Clicking a cell opens
 * StoreGoodsDetailDialog for that item.
 */
package com.ixriza.xgq.features.store

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.store.StoreGoodsEntity
import com.ixriza.xgq.features.store.dialog.StoreGoodsDetailDialog
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.GridSpacingItemDecoration
import unnamed.ResUtils
import unnamed.StoreGoodsItemBinding
import unnamed.onViewClick

class StoreGoodsListAdapter @JvmOverloads constructor(val scrollable: Boolean = false) :
    ClickableQuickAdapter<StoreGoodsEntity, StoreGoodsListAdapter.ViewHolder>() {

    override fun convert(helper: ViewHolder, item: StoreGoodsEntity) {
        super.convert(helper, item)
        helper.binding.ivGoods.load(item.coverUrl )
        try {
            // bgColor is accepted with or without a leading '#', so "FF8800" becomes "#FF8800"; a
            // value that cannot be parsed lands in the catch, which clears the background so a
            // recycled cell does not keep the previous item's color.
            val color = Color.parseColor(item.bgColor.run {
                if(startsWith("#")) this else "#$this"
            })
            helper.binding.ivGoods.setBackgroundColor(color)
        }catch (e : Exception){
            helper.binding.ivGoods.background = null
        }

        helper.binding.goodsName.text = item.name
        // For fromType 1 the gold price is the first expiredPrice entry; when that list is null or
        // empty, price is null and toString gives the text "null".
        if (item.fromType == 1) {
            helper.binding.goldPrice.isVisible = true
            helper.binding.gemPrice.isVisible = false
            helper.binding.goldPrice.text = item.expiredPrice?.firstOrNull()?.price.toString()
        } else {
            helper.binding.goldPrice.isVisible = false
            helper.binding.gemPrice.isVisible = true
        }

        // The listener is reset on every bind so it captures the item currently shown in this
        // cell.
        onViewClick(helper.binding.root) {
            StoreGoodsDetailDialog.show(it.context, item)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(StoreGoodsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        // The span count of 3 matches the 3 passed to GridSpacingItemDecoration below.
        recyclerView.layoutManager = object : GridLayoutManager(recyclerView.context, 3) {

            override fun canScrollVertically(): Boolean {
                return scrollable
            }

            override fun canScrollHorizontally(): Boolean {
                return scrollable
            }

        }
        val color = ResUtils.getColor(R.color.common_white)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, color, color))
        // The layout manager and decoration are set before the base call takes over the
        // RecyclerView.
        super.bindToRecyclerView(recyclerView)
    }

    class ViewHolder(binding: StoreGoodsItemBinding) :
        BaseBindingViewHolder<StoreGoodsItemBinding>(binding)

}
