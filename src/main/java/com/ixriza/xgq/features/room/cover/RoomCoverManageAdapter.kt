/*
 * Binds the cells of the room cover grid and keeps the cover selection. An add cell shows the add
 * drawable and calls onAddClickListener, while a cover cell loads its image, shows the checkbox or
 * a "审核中" badge depending on review, and forwards taps on the cell to the item click listener.
 * Checkbox taps keep a single selectedItem by clearing the previous item's flag, and both
 * setNewData and updateData pick the selection again from the first enabled item in the incoming
 * list.
 */
package com.ixriza.xgq.features.room.cover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.RoomCoverItemBinding
import unnamed.setClickListener

class RoomCoverManageAdapter : ClickableQuickAdapter<RoomCoverAdapterItem, RoomCoverManageAdapter.ViewHolder> {

    /**
     * A second tap turns the flag off but leaves the item here, so the activity's confirm still
     * sends its entity.
     */
    var selectedItem: RoomCoverAdapterItem? = null
    /**
     * Must be assigned before any add item is bound, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onAddClickListener: (View) -> Unit
    private val imageSize =
        App.getInstance().resources.getDimensionPixelSize(R.dimen.room_cover_item_size)

    constructor() : super(R.layout.room_cover_item)

    override fun convert(helper: ViewHolder, item: RoomCoverAdapterItem) {
        super.convert(helper, item)

        if (item.isAdd) {
            val binding = helper.binding
            binding.tvStatus.visibility = View.GONE
            binding.cbStatus.visibility = View.GONE
            binding.ivReview.visibility = View.GONE
            helper.itemView.setClickListener(onAddClickListener)
            binding.ivCover.load(R.drawable.room_cover_add)
        } else {
            // A cover item without an entity returns here and its recycled views are left as they
            // were.
            val entity = item.entity ?: return
            // review equal to 1 shows the checkbox with empty status text; any other value hides
            // the checkbox and shows "审核中" with the review icon.
            val reviewing = entity.review == 1

            val binding = helper.binding
            binding.ivCover.load(entity.image) { size(imageSize) }
            if (reviewing) {
                binding.tvStatus.visibility = View.GONE
                binding.cbStatus.visibility = View.VISIBLE
                binding.ivReview.visibility = View.GONE
                binding.tvStatus.text = ""
            } else {
                binding.tvStatus.visibility = View.VISIBLE
                binding.cbStatus.visibility = View.GONE
                binding.ivReview.visibility = View.VISIBLE
                binding.tvStatus.text = "审核中"
            }

            binding.cbStatus.isChecked = item.isEnabled
            helper.itemView.setClickListener {
                getOnItemClickListener()?.onItemClick(item)
            }
            binding.cbStatus.setClickListener {
                // Example: A is selected and B is tapped, so A is cleared and redrawn and B
                // becomes enabled and selected. Tapping B again only flips B's flag, and B stays
                // selected.
                if (item == selectedItem) {
                    item.isEnabled = !item.isEnabled
                    this.notifyItemChanged(helper.adapterPosition)
                } else {
                    selectedItem?.let {
                        val previousPos = this.getItemPosition(it)
                        // -1 means the previous item is no longer in the list, so its flag is left
                        // unchanged and no row is redrawn.
                        if (previousPos != -1) {
                            it.isEnabled = false
                            this.notifyItemChanged(previousPos)
                        }
                    }
                    item.isEnabled = true
                    selectedItem = item
                    this.notifyItemChanged(helper.adapterPosition)
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun setNewData(newData: MutableList<RoomCoverAdapterItem>?) {
        // This reads the incoming list before it replaces the current one. Its first enabled
        // non-add item becomes the selection, and a different old selection's flag is cleared.
        newData?.firstOrNull { !it.isAdd && it.isEnabled }?.let {
            if (selectedItem !== it) selectedItem?.isEnabled = false
            selectedItem = it
        }
        super.setNewData(newData)
    }

    fun updateData(data: MutableList<RoomCoverAdapterItem>?) {
        // This runs the same selection sync as setNewData, then calls the base setNewData directly
        // instead of this class's override.
        data?.firstOrNull { !it.isAdd && it.isEnabled }?.let {
            if (selectedItem !== it) selectedItem?.isEnabled = false
            selectedItem = it
        }
        super.setNewData(data)
    }

    class ViewHolder : BaseBindingViewHolder<RoomCoverItemBinding> {

        constructor(parent: ViewGroup) : super(
            RoomCoverItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
