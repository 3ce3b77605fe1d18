/*
 * Binds each RoomShowDataEntity to a row inflated from VipLabelBinding, showing a profile image,
 * the nickname and an age-and-position line, and opens the room on tap. convert first picks whose
 * info to show, then the image source and its gender-based fallback, before it fills the views in
 * holders made by onCreateViewHolder.
 */
package com.ixriza.xgq.features.room.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.room.RoomShowDataEntity
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.ResourceUtils
import unnamed.VipLabelBinding
import unnamed.throttleClick

class RecommendRoomAdapter: ClickableQuickAdapter<RoomShowDataEntity, RecommendRoomAdapter.RoomViewHolder2>() {

    class RoomViewHolder2(binding: VipLabelBinding) : BaseBindingViewHolder<VipLabelBinding>(binding)

    /**
     * Read once per adapter instance and used as the decode size for every image load.
     */
    @JvmField
    val coverSize =
        ResourceUtils.getApp().resources.getDimensionPixelSize(R.dimen.chat_avatar_size)

    override fun convert(helper: RoomViewHolder2, item: RoomShowDataEntity) {
        super.convert(helper, item)
        val roomInfo = item.roomInfo
        /**
         * The entity's own userInfo wins, and the room's posAInfo is used only when userInfo is
         * null.
         */
        val posInfo = item.userInfo ?: roomInfo.posAInfo
        val name = posInfo.nickName
        /**
         * For example, age 25 gives a line that starts with "25岁·" and ends with lastPosText.
         */
        val content = "${posInfo.age}岁·${posInfo.lastPosText}"
        // Type 1 rooms show the room cover only for the room owner
        val image = if (item.roomInfo.type == 1 && posInfo.uId != roomInfo.getuId()) {
            posInfo.avatar
        } else {
            roomInfo.roomCover?.image ?: posInfo.avatar
        }
        val defaultAvatar =
            if (posInfo.isFemale) R.drawable.default_female_avatar else R.drawable.default_male_avatar
        /**
         * A null or empty image URL falls back to the drawable resource id, so load receives
         * either a string or a resource.
         */
        val coverUrl = if (image.isNullOrEmpty()) defaultAvatar else image

        helper.binding.iconImage.load(coverUrl, defaultAvatar, defaultAvatar) { size(coverSize) }
        helper.binding.descText.text = name
        helper.binding.titleText.text = content

        helper.itemView.throttleClick {
            BlindDateRoomStarter.startRoomByInfo(it.context, item.roomInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder2 {
        val binding = VipLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoomViewHolder2(binding)
    }
}
