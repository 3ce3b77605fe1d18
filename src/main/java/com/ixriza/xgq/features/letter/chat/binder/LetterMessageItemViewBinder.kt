package com.ixriza.xgq.features.letter.chat.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.letter.LetterConstants
import com.bramelix.yingsi.core.bo.letter.LetterMessage
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.letter.LetterImageDetailActivity
import com.bramelix.yingsi.ui.activitys.letter.widget.LetterMessageFrameLayout
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.spantextview.ChatRichTextView
import me.drakeet.multitype.ItemViewBinder
import unnamed.UserInfoCache

/**
 * A chat message: the sender's avatar and the text or image, with the send state. Messages of the
 * logged-in user are mirrored to the right.
 */
class LetterMessageItemViewBinder : ItemViewBinder<LetterMessage, LetterMessageItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_letter_chat_message, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LetterMessage) {
        val isSelf = item.fromUserId == UserInfoSp.getInstance().uid
        holder.itemView.layoutDirection = if (isSelf) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        bindAvatar(holder, item.fromUserId)
        holder.frame.setLetterMessage(item)
        val content = item.content
        if (item.type == LetterConstants.TYPE_IMAGE && content != null) {
            holder.text.visibility = View.GONE
            holder.image.visibility = View.VISIBLE
            val path = if (!TextUtils.isEmpty(content.localImagePath)) content.localImagePath else content.url
            holder.image.load(path)
            holder.image.setOnClickListener { v -> if (!TextUtils.isEmpty(path)) LetterImageDetailActivity.start(v.context, path) }
        } else {
            holder.image.visibility = View.GONE
            holder.text.visibility = View.VISIBLE
            holder.text.setLetterMessage(item)
            holder.text.setCanLongClick(true)
            holder.text.isSelf(isSelf)
            val text = content?.text
            holder.text.setHighTextData(if (TextUtils.isEmpty(text)) item.noText else text, content?.high)
        }
    }

    private fun bindAvatar(holder: ViewHolder, uid: Int) {
        holder.boundUid = uid
        val cached: UserInfoEntity? = UserInfoCache.getCachedUser(uid)
        holder.avatar.setUserInfo(cached)
        if (cached == null) {
            UserInfoCache.getUserInfo(uid, true, object : UserInfoCache.UserInfoCallback {
                override fun onSuccess(userInfoEntity: UserInfoEntity) {
                    if (holder.boundUid == uid) holder.avatar.setUserInfo(userInfoEntity)
                }

                override fun onError(throwable: Throwable) {
                }
            })
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: AvatarLayout = itemView.findViewById<AvatarLayout>(R.id.avatar)!!
        val frame: LetterMessageFrameLayout = itemView.findViewById<LetterMessageFrameLayout>(R.id.letter_message_frame)!!
        val text: ChatRichTextView = itemView.findViewById<ChatRichTextView>(R.id.text)!!
        val image: CustomImageView = itemView.findViewById<CustomImageView>(R.id.image)!!
        var boundUid = 0
    }
}
