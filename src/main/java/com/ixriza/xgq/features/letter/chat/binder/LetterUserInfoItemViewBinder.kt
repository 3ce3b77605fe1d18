/*
 * Fills a chat list item with the other user's profile taken from a letter message. It shows the
 * avatar, the identity view, the display name and the album images, and wires a button that opens
 * that user's personal home page. When the message carries no otherUserInfo, the binder sets
 * nothing on the holder.
 */
package com.ixriza.xgq.features.letter.chat.binder

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.letter.LetterMessage
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import com.ixriza.xgq.widget.HorizontalImageRecyclerView
import unnamed.BaseBindingViewHolder
import unnamed.LetterUserInfoItemBinding
import unnamed.onClick

/**
 * 对方用户资料 item
 */
class LetterUserInfoItemViewBinder : ItemViewBinder<LetterMessage, LetterUserInfoItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(LetterUserInfoItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LetterMessage) {
        val userInfo: UserInfoEntity? = item.content.otherUserInfo
        if (userInfo != null) {
            holder.binding.header.setUserInfo(userInfo)
            holder.binding.identifyView.setUserInfo(userInfo)
            holder.binding.nickname.text = userInfo.showUserName
            val images = userInfo.albumList
            // A null albumList gives a null list to setImages; an empty album gives an empty list.
            val imageItems = images?.map {
                HorizontalImageRecyclerView.Image(it.image)
            }
            holder.binding.horizontalImageRecyclerView.setImages(imageItems)
            // The listener captures this item's userInfo, so tapping opens the profile that was
            // bound most recently to the holder.
            holder.binding.personalHomepage.onClick {
                PersonalHomePageActivity.start(it.context, userInfo)
            }
        }
    }

    /**
     * The holder only wraps the generated binding, which onBindViewHolder reads through
     * holder.binding.
     */
    class ViewHolder(binding: LetterUserInfoItemBinding) : BaseBindingViewHolder<LetterUserInfoItemBinding>(binding)
}
