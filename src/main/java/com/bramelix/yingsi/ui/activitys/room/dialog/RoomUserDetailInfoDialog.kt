/*
 * Defines a centered dialog whose content comes from a UserCardBinding2 layout; it keeps the user
 * entity and room controller it was given. Every view property is a getter over binding, so none
 * may be read before provideContentView inflates the layout and assigns it. Each getter returns
 * the binding's view on every call instead of caching it.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.UserLabelTextView
import com.bramelix.yingsi.ui.widget.UserNicknameTextView
import com.nex3z.flowlayout.FlowLayout

import unnamed.RoomController
import unnamed.UserCardBinding2

class RoomUserDetailInfoDialog(
    context: Context,
    private val mUserInfo: UserInfoEntity,
    // 当前房间状态
    private val mRoomStatus: RoomController,
) : BaseCenterDialog(context) {

    private lateinit var binding: UserCardBinding2

    /**
     * The getter names do not match the binding fields; for example, mBtnInviteUp returns
     * binding.ageText. The binding field decides which view each getter returns.
     */
    private val mAvatarLayout: AvatarLayout
        get() = binding.avatarLayout

    private val mNicknameTextView: UserNicknameTextView
        get() = binding.nicknameText

    private val mBtnInviteUp: TextView
        get() = binding.ageText

    private val mLabelTextView: UserLabelTextView
        get() = binding.labelText

    private val mBlinddateRecyclerView: RecyclerView
        get() = binding.photoList

    private val mBlinddateEmptyView: TextView
        get() = binding.nameText

    private val mGiftRecyclerView: CustomRecyclerView
        get() = binding.tagList

    private val mGiftEmptyView: TextView
        get() = binding.cityText

    private val mUserDetailTags: FlowLayout
        get() = binding.flowLayout

    private val mUserDetailEmptyView: TextView
        get() = binding.introText

    private val mRequestConditionView: TextView
        get() = binding.followText

    private val mSignatureView: TextView
        get() = binding.actionText

    /**
     * Inflates with the dialog's layoutInflater and stores the binding before returning its root,
     * because every view getter reads binding.
     */
    override fun provideContentView(): View {
        binding = UserCardBinding2.inflate(layoutInflater)
        return binding.root
    }
}
