/*
 * Renders a list of comment entities as three row kinds, chosen by item type: a top-level comment
 * row, a reply row that reads "name 回复 target : text", and an extra row that binds no data.
 * onCreateDefViewHolder maps each type code to a view-binding holder, and convert casts the holder
 * back and calls its bindData. Both bound row kinds report taps through userClickListener and long
 * presses through longClickListener. A long press counts only when the comment's author matches
 * the stored current uid. Tapping an avatar or a name span opens that user's personal home page.
 */
package com.ixriza.xgq.features.dynamic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentEntity
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import unnamed.BaseBindingViewHolder
import unnamed.DynamicCommentExtraBinding
import unnamed.DynamicCommentSubBinding
import unnamed.OnSpanClickListener
import unnamed.ParentClickLinkMovement
import unnamed.SpannableBuilder
import unnamed.DateUtils
import unnamed.UserInfoItemBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import unnamed.setOnDebouncedClick

/**
 * The adapter starts with an empty ArrayList, so no rows show until data is supplied through the
 * base adapter.
 */
class DynamicCommentAdapter : BaseMultiItemQuickAdapter<DynamicCommentEntity, BaseBindingViewHolder<*>>(ArrayList()) {

    companion object

    /**
     * Gets the comment's author and its cmtId when a comment row is tapped; while it is null, taps
     * do nothing.
     */
    var userClickListener: ((UserInfoEntity, Long) -> Unit)? = null

    /**
     * Gets the cmtId and the adapter position on a long press of the current user's own comment.
     */
    var longClickListener: ((Long, Int) -> Unit)? = null

    override fun convert(helper: BaseBindingViewHolder<*>, item: DynamicCommentEntity) {
        // Type 100003 has no branch here, so extra rows stay exactly as inflated.
        when (item.getItemType()) {
            100001 -> {
                // The safe cast returns without binding if the holder is not of the expected
                // class.
                val holder = helper as? ViewHolderParent ?: return
                holder.bindData(item)
            }
            100002 -> {
                val holder = helper as? ViewHolderSub ?: return
                holder.bindData(item)
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> {
        return when (viewType) {
            100001 -> {
                val binding = UserInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderParent(binding)
            }
            100002 -> {
                val binding = DynamicCommentSubBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderSub(binding)
            }
            100003 -> {
                val binding = DynamicCommentExtraBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderExtra(binding)
            }
            else -> super.onCreateDefViewHolder(parent, viewType) as BaseBindingViewHolder<*>
        }
    }

    inner class ViewHolderParent(binding: UserInfoItemBinding) : BaseBindingViewHolder<UserInfoItemBinding>(binding) {
        fun bindData(item: DynamicCommentEntity) {
            val userInfo = item.userInfo ?: return
            binding.avatarLayout.setUserInfo(userInfo)
            // The second argument is true when the comment is the current user's own or the
            // author's room value is positive.
            binding.userInfoView.setUser(userInfo, UserInfoSp.getInstance().isSelf(userInfo.getUId().toLong()) || userInfo.room > 0)
            binding.nameText.text = DateUtils.formatTimeAgo(item.firstTime)
            binding.timeText.text = item.content
            binding.timeText.setOnDebouncedClick {
                userClickListener?.invoke(userInfo, item.cmtId)
            }
            binding.timeText.setOnLongClickListener { view: View ->
                if (UserInfoSp.getInstance().uid != userInfo.getuId()) return@setOnLongClickListener false
                // The press is consumed only on this path; for other users' comments the listener
                // returns false and the event is not consumed.
                longClickListener?.invoke(item.cmtId, adapterPosition)
                true
            }

            binding.avatarLayout.setOnDebouncedClick {
                PersonalHomePageActivity.start(it.context, userInfo)
            }
        }
    }

    inner class ViewHolderSub(binding: DynamicCommentSubBinding) : BaseBindingViewHolder<DynamicCommentSubBinding>(binding) {
        fun bindData(item: DynamicCommentEntity) {
            val userInfo = item.userInfo
            val userInfoAt = item.userInfoAt
            // A reply needs both the author and the target; if either is missing, the recycled row
            // keeps the views from its previous bind.
            if (userInfo == null || userInfoAt == null) return

            val userName = userInfo.showUserName
            val atUserName = userInfoAt.showUserName
            // For userName "A", atUserName "B" and content "hi", the text becomes "A 回复 B : hi".
            val content = "$userName 回复 $atUserName : ${item.content}"
            val builder = SpannableBuilder(content)
            // 2131034195 is a color resource id
            builder.setTextColor(R.color.comment_user_name, userName)
            builder.setTextColor(R.color.comment_user_name, atUserName)
            builder.setClickSpan(userName, UserNameSpan(userInfo))
            builder.setClickSpan(atUserName, UserAtSpan(userInfoAt))

            binding.contentText.movementMethod = ParentClickLinkMovement()
            binding.contentText.text = builder.build()
            // A tap anywhere on the row reports the reply's author, not the target user.
            binding.root.setOnDebouncedClick {
                userClickListener?.invoke(userInfo, item.cmtId)
            }

            binding.contentText.setOnLongClickListener { view: View ->
                if (UserInfoSp.getInstance().uid != userInfo.getuId()) return@setOnLongClickListener false
                // Uses the same own-comment check as the top-level row before the listener is
                // called.
                longClickListener?.invoke(item.cmtId, adapterPosition)
                true
            }
        }
    }

    /**
     * Has no bindData, which is why convert skips this type.
     */
    inner class ViewHolderExtra(binding: DynamicCommentExtraBinding) : BaseBindingViewHolder<DynamicCommentExtraBinding>(binding)

    /**
     * UserNameSpan and UserAtSpan act the same: each opens the profile of the user it was built
     * with.
     */
    private class UserNameSpan(private val userInfo: UserInfoEntity) : OnSpanClickListener() {
        override fun onClick(widget: View) {
            PersonalHomePageActivity.start(widget.context, userInfo)
        }
    }

    private class UserAtSpan(private val userInfo: UserInfoEntity) : OnSpanClickListener() {
        override fun onClick(widget: View) {
            PersonalHomePageActivity.start(widget.context, userInfo)
        }
    }
}
