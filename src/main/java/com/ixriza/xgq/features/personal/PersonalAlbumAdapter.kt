/*
 * Shows a user's album images in a list: each row loads the item's image with Coil and reports a
 * click on it as an item click carrying that entity. Rows come from view binding, inflated once
 * per view holder.
 */
package com.ixriza.xgq.features.personal

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.load
import com.bramelix.yingsi.core.bo.home.UserAlbumEntity
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.ItemPersonalAlbumBinding
import unnamed.singleClick

/**
 * toMutableList makes a new list, so the adapter holds its own copy of the passed data.
 */
class PersonalAlbumAdapter(data: List<UserAlbumEntity>) :
    ClickableQuickAdapter<UserAlbumEntity, PersonalAlbumAdapter.AlbumViewHolder>(data.toMutableList()) {

    override fun convert(helper: AlbumViewHolder, item: UserAlbumEntity) {
        val binding = helper.binding
        binding.ivImage.load(item.image)
        // The click is bound to the image view, not the whole row, and does nothing when no
        // listener is set.
        binding.ivImage.singleClick {
            getOnItemClickListener()?.onItemClick(item)
        }
    }

    class AlbumViewHolder(binding: ItemPersonalAlbumBinding) : BaseBindingViewHolder<ItemPersonalAlbumBinding>(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        /**
         * attachToRoot is false because the list attaches the row view itself.
         */
        val binding = ItemPersonalAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlbumViewHolder(binding)
    }
}
