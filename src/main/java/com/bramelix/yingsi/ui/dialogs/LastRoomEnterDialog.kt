/*
 * Shows a top dialog inviting the user back into the last blind-date room. It is filled once from
 * startInfo in init with the position-A user's avatar and nickname and the room's name, and it
 * starts that room when the enter button is tapped.
 */
package com.bramelix.yingsi.ui.dialogs

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.common.dialog.BaseTopDialog
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import unnamed.LastRoomEnterBinding

class LastRoomEnterDialog(context: Context, startInfo: RoomStartEntity) :
    BaseTopDialog(context) {

    private lateinit var binding: LastRoomEnterBinding

    override fun provideContentView(): View {
        binding = LastRoomEnterBinding.inflate(layoutInflater)
        return binding.root
    }

    private val mAvatarLayout: AvatarLayout get() = binding.avatarLayout
    private val mNicknameView: TextView get() = binding.nickname
    private val mRoomNameView: TextView get() = binding.roomName
    private val mBtnEnter: TextView get() = binding.btnEnter

    init {
        // startInfo.roomInfo must be non-null, or construction throws.
        val roomInfo = startInfo.roomInfo!!
        val posAInfo = roomInfo.posAInfo
        mAvatarLayout.setUserInfo(posAInfo)
        mNicknameView.setText(posAInfo.nickName)

        // Type 1 rooms show a fixed label instead of their title.
        if (roomInfo.type == 1) {
            mRoomNameView.setText("专属相亲房间")
        } else {
            mRoomNameView.setText(roomInfo.title)
        }

        // Dismisses first, then starts the room with the button's context.
        mBtnEnter.setOnClickListener { v: View ->
            this@LastRoomEnterDialog.dismiss()
            BlindDateRoomStarter.startRoomByInfo(v.context, roomInfo)
        }
    }
}
