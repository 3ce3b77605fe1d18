/*
 * Frame layout that inflates its own child layout and fills an avatar, a user label and a grade
 * layout from one user entity. The one-argument setter shows the grade. The two-argument form can
 * hide the grade by passing null to the grade layout.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import unnamed.InviteDialogUserInfoViewBinding

class InviteDialogUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Passing this with true as the third argument makes the inflated layout the frame's child.
     */
    private val binding : InviteDialogUserInfoViewBinding = InviteDialogUserInfoViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val mAvatar: CustomImageView
        get() = binding.avatar
    private val mUserLabelView: UserLabelTextView
        get() = binding.userLabel
    private val mGradeLayout: MatchmakerGradeLayout
        get() = binding.userMakerGrade



    fun setUserInfo(userInfo: UserInfoEntity?) {
        setUserInfo(userInfo, true)
    }

    fun setUserInfo(userInfo: UserInfoEntity?, showGrade: Boolean) {
        mAvatar.loadAvatar(userInfo, false)
        mGradeLayout.setUserInfoData(if (showGrade) userInfo else null)
        mUserLabelView.setUserInfo(userInfo, false)
    }
}
