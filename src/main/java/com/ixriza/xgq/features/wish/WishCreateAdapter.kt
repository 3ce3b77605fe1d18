/*
 * Shows exactly three wish slots, each either filled with a gift and its counts or empty with a
 * placeholder image. Taps go out through clickAddGift on an empty slot's image and clickDeleteGift
 * on a filled slot's delete icon. setItems refills the same three slot objects in place, and
 * updateItem refreshes one slot after its data changes.
 */
package com.ixriza.xgq.features.wish

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import coil.load
import com.bramelix.yingsi.R
import com.ixriza.xgq.data.entity.wish.WishEntity
import unnamed.BaseBindingAdapter
import unnamed.BaseBindingViewHolder
import unnamed.ItemWishCreateBinding
import unnamed.setOnDebouncedClickListener

class WishCreateAdapter : BaseBindingAdapter<WishCreateAdapter.ViewHolder>() {
    class ViewHolder(binding: ItemWishCreateBinding) : BaseBindingViewHolder<ItemWishCreateBinding>(binding)

    init {
        /**
         * The list is sized here once; nothing in this adapter adds or removes slots, so indexes
         * stay 0 to 2.
         */
        mData = ArrayList<WishAdapterItem>(3).apply {
            for (i in 0..<3) {
                add(WishAdapterItem(i))
            }
        }
    }

    /**
     * Both must be assigned before any slot is tapped, as the click handlers read them directly.
     */
    lateinit var clickAddGift: (WishAdapterItem) -> Unit
    lateinit var clickDeleteGift: (WishAdapterItem) -> Unit

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemWishCreateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: ViewHolder,
        item: WishAdapterItem
    ) {
        super.convert(helper, item)
        // Assigning the text first clears any title from a recycled holder before the gift name or
        // prompt is appended.
        helper.binding.tvTitle.text = "心愿${item.getDisplayIndex()}："
        val data = item.getGiftData()

        helper.binding.ivDeleteGift.isVisible = data != null
        if (data != null) {
            // Each branch clears the other branch's listener because holders are reused, so a
            // filled slot cannot still trigger an add.
            helper.binding.ivGiftImage.setOnClickListener(null)
            helper.binding.ivDeleteGift.setOnDebouncedClickListener {
                clickDeleteGift.invoke(item)
            }
            helper.binding.tvNumGet.text = item.getNumGet().toString()
            helper.binding.tvNum.text = item.getNum().toString()
            helper.binding.ivGiftImage.load(data.imgLarge)
            helper.binding.tvTitle.append(data.getgName())
        } else {
            helper.binding.ivGiftImage.setOnDebouncedClickListener {
                clickAddGift.invoke(item)
            }
            helper.binding.ivDeleteGift.setOnClickListener(null)
            helper.binding.ivGiftImage.setImageResource(R.drawable.wish_gift_placeholder)
            helper.binding.tvTitle.append("添加你的心愿礼物")

            helper.binding.tvNumGet.text = "0"
            helper.binding.tvNum.text = "0"
        }
    }

    fun updateItem(item: WishAdapterItem) {
        // Slot position counts within the data only, so header rows shift it: with one header,
        // slot 2 is adapter position 3.
        notifyItemChanged(item.position + headerLayoutCount)
    }

    /** Fills the three slots in place with the loaded wishes; slots without one are emptied. */
    fun setItems(items: List<WishEntity>) {
        mData.forEachIndexed { i, slot ->
            slot.wishEntity = items.getOrNull(i)
            if (slot.wishEntity == null) slot.reset()
        }
        notifyDataSetChanged()
    }

    fun hasGiftItems(): Boolean {
        // False only when all three slots have no gift data.
        return mData.any {
            it.getGiftData() != null
        }
    }
}
