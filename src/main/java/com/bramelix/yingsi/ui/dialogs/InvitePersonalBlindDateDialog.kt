/*
 * Shows a center dialog for a private blind date, worded either as an approved application
 * (isApply == 1) or as an invitation. It shows the inviter's profile from posAInfo and a
 * per-minute rose cost when useNum is above 0. Refusal lives in dismiss: every dismiss while
 * isUserAgree is false sends a reject request and a peer refuse message, so cancel, back and
 * failed accepts all refuse. OK sets isUserAgree before dismissing, then acceptUp checks the
 * balance and sends either respondRoomApply or joinRoomWithApply. On success the room is started,
 * or, if the user is already in that room, a RoomUserStatusChangeEvent is posted instead.
 */
package com.bramelix.yingsi.ui.dialogs

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.core.bo.HeartbeatRoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.events.room.RoomUserStatusChangeEvent
import com.bramelix.yingsi.manager.RtmLoginManager
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout
import com.bramelix.yingsi.ui.widget.UserLabelTextView
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import com.ixriza.xgq.features.room.manager.RoomManager
import unnamed.ApiCallback
import org.greenrobot.eventbus.EventBus
import unnamed.GiftAndRoomMessages
import unnamed.InvitePersonalBlindDateBinding
import unnamed.LoadingDialog
import unnamed.Logger3
import unnamed.RoomHelper
import unnamed.RoomRequests
import unnamed.RoomUserMapper
import unnamed.ToastUtils
import unnamed.ViewClickListener

/**
 * 邀请上麦的弹出框
 */

class InvitePersonalBlindDateDialog(context: Context,private val mUpRoomInfo: HeartbeatRoomInfoEntity) : BaseCenterDialog(context) {
    private lateinit var binding: InvitePersonalBlindDateBinding
    private val avatarLayoutView: AvatarLayout
        get() = binding.avatarLayout
    private val btnCancelView: TextView
        get() = binding.btnCancel
    private val btnOkView: View
        get() = binding.btnOk
    private val blindDateContentView: TextView
        get() = binding.blindDateContent
    private val userMakerGradeView: MatchmakerGradeLayout
        get() = binding.userMakerGrade
    private val moneyOneMinuteView: TextView
        get() = binding.moneyOneMinute
    private val nicknameView: TextView
        get() = binding.nicknameView
    private val blindDateTitleView: TextView
        get() = binding.blindDateTitle
    private val userLabelView: UserLabelTextView
        get() = binding.userLabel


    private val mRoomInfo: RoomInfoEntity
    /**
     * This flag guards dismiss: while it is false, each dismiss sends a rejection, and the error
     * callbacks set it back to false before dismissing.
     */
    private var isUserAgree = false

    init {
        val roomInfo = mUpRoomInfo.roomInfo
        this.mRoomInfo = roomInfo

        bindUpRoomInfo()

        // The cancel button shows the room type text from RoomHelper rather than a fixed label.
        btnCancelView.text = RoomHelper.roomTypeStringOf(mUpRoomInfo.roomInfo)
        btnCancelView.setOnClickListener { view: View? -> dismiss() }

        btnOkView.setOnClickListener(object : ViewClickListener() {
            public override fun onViewClick(v: View) {
                isUserAgree = true
                dismiss()
                acceptUp()
            }
        })
    }

    override fun dismiss() {
        super.dismiss()

        if (!isUserAgree) {
            val ruarId = mUpRoomInfo.ruarId
            val rmId = mUpRoomInfo.roomInfo.rmId
            // An isApply other than 1 means the other side invited; the flag picks rejectRoomJoin
            // over rejectRoomApply and is passed as true or false to the refuse message.
            val isInvite = mUpRoomInfo.isApply != 1
            // 发送拒绝点对点消息
            if (isInvite) {
                RoomRequests.rejectRoomJoin(rmId, ruarId)
                val msg = GiftAndRoomMessages.buildBlindDateRefuse(mRoomInfo.rmId, mRoomInfo.getuId(), mUpRoomInfo.ruarId, true)
                RtmLoginManager.manager.sendPeerMessage(msg)
            } else {
                RoomRequests.rejectRoomApply(rmId, ruarId)
                val msg = GiftAndRoomMessages.buildBlindDateRefuse(mRoomInfo.rmId, mRoomInfo.getuId(), mUpRoomInfo.ruarId, false)
                RtmLoginManager.manager.sendPeerMessage(msg)
            }
        }
    }

    private fun acceptUp() {
        // Only paid rooms (useNum > 0) are balance-checked. The dialog is already dismissed with
        // isUserAgree true, so returning here sends no rejection.
        if (mUpRoomInfo.useNum > 0 && !RoomUserMapper.canEnterRoom(mRoomInfo)) {
            RoomHelper.showNotEnoughBalance()
            return
        }

        val isDirectEnter = mUpRoomInfo.isApply == 1
        if (isDirectEnter) {
            doApplyAcceptUp(mRoomInfo.rmId, mUpRoomInfo.ruarId)
        } else {
            doInviteAcceptUp(mRoomInfo.rmId, mUpRoomInfo.ruarId)
        }
    }

    private fun bindUpRoomInfo() {
        val entity = mUpRoomInfo
        val roomInfo = entity.roomInfo

        val isDirectEnter = mUpRoomInfo.isApply == 1
        val key = mUpRoomInfo.useNum
        val inviteUserInfo = roomInfo.posAInfo

        nicknameView.text = inviteUserInfo.nickName
        avatarLayoutView.setShowHangingsIcon(true)
        avatarLayoutView.setUserInfo(inviteUserInfo)
        userMakerGradeView.setUserInfoData(inviteUserInfo)
        userLabelView.setUserInfo(inviteUserInfo)

        if (isDirectEnter) {
            blindDateTitleView.text = "您的私人相亲申请已通过"
            blindDateContentView.visibility = View.GONE
        } else {
            blindDateTitleView.text = "邀请您来私人相亲"
            blindDateContentView.visibility = View.VISIBLE
        }

        // useNum is shown as a per-minute cost, e.g. 5 fills the %d with 5. A free room also hides
        // the content line, even for an invitation.
        if (key > 0) {
            moneyOneMinuteView.visibility = View.VISIBLE
            moneyOneMinuteView.text = String.format("%d玫瑰/1分钟", key)
        } else {
            moneyOneMinuteView.visibility = View.GONE
            blindDateContentView.visibility = View.GONE
        }
    }

    /**
     * 接受被邀请的用户申请
     */
    private fun doApplyAcceptUp(rmid: Long, ruarId: Int) {
        // With no top activity the request is skipped; the dialog is already gone and isUserAgree
        // stays true, so nothing is rejected.
        val context = ActivityTracker.getInstance().topActivity ?: return

        Logger3.log("同意我上麦")
        LoadingDialog.show(context)
        RoomRequests.respondRoomApply(rmid, ruarId, 1, "", object : ApiCallback<RoomStartEntity?> {
            public override fun onSuccess(code: Int, message: String, data: RoomStartEntity?) {
                // This second dismiss sends no rejection because isUserAgree is still true.
                dismiss()
                LoadingDialog.dismiss()

                BlindDateRoomStarter.startRoomByInfo(context, data?.roomInfo)
            }

            public override fun onError(throwable: Throwable) {
                LoadingDialog.dismiss()
                // Clearing the flag first makes the following dismiss send the reject request and
                // refuse message, turning a failed accept into a refusal.
                isUserAgree = false
                dismiss()
                ToastUtils.showAppToast(throwable.message)
            }
        })
    }

    /**
     * 接受邀请上麦
     */
    private fun doInviteAcceptUp(rmid: Long, ruarId: Int) {
        val activity = ActivityTracker.getInstance().topActivity
        if (activity == null) {
            dismiss()
            return
        }

        val entity = mUpRoomInfo
        LoadingDialog.show(activity)
        Logger3.log("邀请我上麦")
        RoomRequests.joinRoomWithApply(rmid, ruarId, 1, entity.isApply, "", object : ApiCallback<RoomStartEntity?> {
            public override fun onSuccess(code: Int, message: String, data: RoomStartEntity?) {
                LoadingDialog.dismiss()
                dismiss()

                // A response without a room ends here quietly, after the loading dialog is closed.
                val roomInfo = data?.roomInfo?: return

                // Status 0 stops here with a toast instead of starting the room.
                if (roomInfo.status == 0) {
                    ToastUtils.showAppToast("房间已结束")
                    return
                }
                val activity = ActivityTracker.getInstance().topActivity?: return

                val curRoomStart = RoomManager.getInstance().roomStart
                // If the user is already in this room, only an event carrying the new data is
                // posted rather than starting the room again. The roomInfo of the current room
                // start is asserted non-null and throws if it is null.
                if (curRoomStart != null) {
                    val curRoomInfo = curRoomStart.roomInfo!!
                    if (curRoomInfo.rmId == rmid) {
                        EventBus.getDefault().post(RoomUserStatusChangeEvent(data))
                        return
                    }
                }

                BlindDateRoomStarter.startRoomByInfo(activity, roomInfo)
            }

            public override fun onError(throwable: Throwable) {
                LoadingDialog.dismiss()
                isUserAgree = false
                dismiss()
                ToastUtils.showAppToast(throwable.message)
            }
        })
    }

    override fun provideContentView(): View {
        // The binding is inflated here, and init reads every view through it, so this must run
        // before init.
        binding = InvitePersonalBlindDateBinding.inflate(layoutInflater)
        return binding.root
    }
}
