/*
 * Fills the badge row inside a room entry banner. In one pass, setUserInfo sets the new-user icon,
 * level view, achievement view and title bar from a single user. The VIP icon is always hidden.
 */
package com.bramelix.yingsi.ui.activitys.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.ui.widget.UserLevelTextView
import unnamed.RoomUserHeaderBinding

/**
 * 进入房间动画中的用户标识（等级/新人/会员/成就/称号）
 */
class RoomUserEnterAnimMadelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding =
        RoomUserHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    val mRoomUserTitleBar: RoomUserTitleBar get() = binding.userTitleBar

    val mVipIcon: ImageView get() = binding.vipIcon

    val mNewsIcon: ImageView get() = binding.newsIcon

    val mLevelView: UserLevelTextView get() = binding.levelView

    val mAchievementView: RoomUserAchievementView get() = binding.achievementView

    fun setUserInfo(userInfo: UserInfoEntity, achievenmentType : Int, achievenmentUserInfo : UserInfoEntity?) {
        // Only isNewer equal to 1 counts as new; any other value hides the new-user icon.
        val isNewer = userInfo.isNewer == 1
        mVipIcon.visibility = View.GONE
        mNewsIcon.visibility = if(isNewer) View.VISIBLE else View.GONE
        mLevelView.setUserInfo(userInfo)

        val titleSet = userInfo.titleSet
        // When isShowFloat is set, the achievement view gets type 0 and no user, and the
        // achievement arguments passed in are ignored.
        if(userInfo.isShowFloat) {
            mAchievementView.setAchievementUser(0, null)
        } else {
            mAchievementView.setAchievementUser(achievenmentType, achievenmentUserInfo)
        }
        // The title bar receives the user's titleSet as is, which may be null, whichever
        // achievement branch ran.
        mRoomUserTitleBar.setUserTitleSet(titleSet)
    }
}
