/*
 * Shows a user's badges beside a room chat message. The whole view is hidden when there is no user
 * or nothing to show. setUserInfo decides which children of the bound layout, inflated into this
 * FrameLayout, appear.
 */
package com.bramelix.yingsi.ui.activitys.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.ui.widget.UserLevelTextView
import unnamed.RoomMessageUserMedalViewBinding

/** 消息中用户标识组件（等级/新人/会员） */
class RoomMessageUserMedalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = RoomMessageUserMedalViewBinding.inflate(LayoutInflater.from(context), this, true)

    val mVipIcon: ImageView get() = binding.vipIcon

    val mNewsIcon: ImageView get() = binding.newsIcon

    val mLevelView: UserLevelTextView get() = binding.levelView

    fun setUserInfo(userInfo: UserInfoEntity?) {
        if(userInfo == null) {
            isVisible = false
            return
        }

        val isNewer = userInfo.isNewer == 1
        val userLevel = userInfo.userLevelInt
        // The view stays hidden unless the user is new or has a positive level. For example,
        // isNewer 0 with level 0 hides it, while isNewer 1 with level 0 shows the new-user icon
        // plus the level view.
        if(!isNewer && userLevel <= 0) {
            isVisible = false
            return
        }

        isVisible = true
        mVipIcon.isVisible = false
        mNewsIcon.isVisible = isNewer
        mLevelView.setUserInfo(userInfo)
    }

}
