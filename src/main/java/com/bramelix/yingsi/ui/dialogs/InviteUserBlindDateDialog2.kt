/*
 * Shows a centred invitation for a blind-date room: who invites, what joining costs, and buttons
 * to accept, watch or close. The constructor fills the views from the heartbeat entity, and the
 * three buttons decide which room request runs. When isUpRoom is true, accepting calls
 * respondRoomApply if isApply is 1 and joinRoomWithApply otherwise. When isUpRoom is false,
 * accepting starts the room directly. The flags isUserAgree and isUserReject are read by the
 * overridden dismiss(), which sends a refusal or an invite response whenever the dialog closes
 * without an agreement. Every accept or cancel path therefore sets these flags before it calls
 * dismiss().
 */
package com.bramelix.yingsi.ui.dialogs

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.core.bo.HeartbeatRoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.events.room.RoomUserStatusChangeEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.core.sp.UserSettingsSp
import com.bramelix.yingsi.manager.RtmLoginManager
import com.bramelix.yingsi.ui.activitys.room.dialog.RechargeRoseDialog
import com.bramelix.yingsi.ui.widget.InviteDialogUserInfoView
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import com.ixriza.xgq.features.room.manager.RoomManager

import unnamed.ApiCallback
import unnamed.BlindDateInviteDialogBinding
import org.greenrobot.eventbus.EventBus
import unnamed.GiftAndRoomMessages
import unnamed.LoadingDialog
import unnamed.LogUtils
import unnamed.RoomRequests
import unnamed.ToastUtils
import unnamed.ViewClickListener

class InviteUserBlindDateDialog2(
    context: Context,
    val mHeartbeatRoomInfo: HeartbeatRoomInfoEntity,
    private val isUpRoom: Boolean
) : BaseCenterDialog(context) {

    /**
     * Captured once at construction; the request methods below use its rmId, while dismiss()
     * rereads roomInfo from the heartbeat entity.
     */
    private val mRoomInfo = mHeartbeatRoomInfo.roomInfo
    /**
     * When false at dismiss time, dismiss() reports a refusal. Accept paths set it to true first
     * and reset it to false on failure, so a failed request is also reported as a refusal.
     */
    internal var isUserAgree = false
    /**
     * Passed as-is to respondRoomInvite in dismiss(). Only the cancel and close buttons set it to
     * true; any other dismissal that leaves both flags false sends false.
     */
    private var isUserReject = false

    /**
     * Every view getter below reads this binding, so it must be assigned by provideContentView
     * before the init block runs; otherwise the lateinit read throws.
     */
    private lateinit var binding: BlindDateInviteDialogBinding

    private val nicknameView: TextView
        get() = binding.nickname
    private val payRoseView: TextView
        get() = binding.payRoseView
    private val tipText: TextView
        get() = binding.tipText
    private val roomTypeTextView: TextView
        get() = binding.inviteText
    private val switchTodayTips: SwitchCompat
        get() = binding.switchTodayTips
    private val btnClose: ImageView
        get() = binding.btnClose
    private val btnCancel: TextView
        get() = binding.btnCancel
    private val btnOk: TextView
        get() = binding.btnOkText

    private val userInfoLayout1: View
        get() = binding.userInfoLayout1
    private val userInfoLayout2: View
        get() = binding.userInfoLayout2
    private val userInfo1: InviteDialogUserInfoView
        get() = binding.userInfo1
    private val userInfo2: InviteDialogUserInfoView
        get() = binding.userInfo2
    private val userInfo3: InviteDialogUserInfoView
        get() = binding.userInfo3


    /**
     * Picks the partner seat by the stored gender value: 2 selects posBInfo, and any other value
     * selects posCInfo. Either seat may be null, and showUserInfo then falls back to the
     * single-user layout.
     */
    private val otherUserInfo: UserInfoEntity?
        get() {
            val roomInfo = mHeartbeatRoomInfo.roomInfo

            return if (UserInfoSp.getInstance().gender == 2) {
                roomInfo.posBInfo
            } else {
                roomInfo.posCInfo
            }
        }

    init {
        setCanceledOnTouchOutside(false)
        val roomInfo = mHeartbeatRoomInfo.roomInfo
        val posAInfo = roomInfo.posAInfo

        nicknameView.text = posAInfo.nickName
        payRoseView.visibility = View.GONE
        // isApply == 1 means the user is answering their own seat request, so the close button is
        // hidden and only accept or refuse remain.
        if (mHeartbeatRoomInfo.isApply == 1) {
            nicknameView.visibility = View.GONE
            roomTypeTextView.text = "您预约的房间现在可以上麦啦！"
            tipText.text = "错过要重新等待哦～"
            btnCancel.text = "拒绝缘分"
            btnOk.text = "马上赴约"

            btnClose.visibility = View.GONE
        } else {
            // Only type 1 and type 3 have their own wording; every other type gets the default
            // line.
            if (roomInfo.type == 1) {
                roomTypeTextView.text = "邀请您视频相亲"
            } else if (roomInfo.type == 3) {
                roomTypeTextView.text = "邀请您语音交友"
            } else {
                roomTypeTextView.text = "邀请您视频交友"
            }

            if (UserInfoSp.getInstance().gender == 2) {

                val couple = mHeartbeatRoomInfo.coupleNum.toString()
                val text = "已撮合${couple}对情侣，成功率高"
                val ss = SpannableStringBuilder(text)
                // 3 is the length of the fixed prefix before the count, so only the digits are
                // coloured. For example, coupleNum 25 gives the span [3, 5).
                val start = 3
                ss.setSpan(
                    ForegroundColorSpan(Color.parseColor("#b530dd")),
                    start,
                    start + couple.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tipText.text = ss
            } else {
                tipText.text = "TA觉得您很不错，想了解一下"
            }

            nicknameView.visibility = View.VISIBLE
            nicknameView.text = roomInfo.posAInfo.nickName
            // When joining a seat, the button text depends on whether the entry costs roses. The
            // day-switch is kept INVISIBLE rather than GONE, so it still takes up layout space.
            if (isUpRoom) {
                if (mHeartbeatRoomInfo.useNum > 0) {
                    btnOk.text = "马上赴约"
                } else {
                    btnOk.text = "免费赴约"
                }
                switchTodayTips.visibility = View.INVISIBLE
            } else {
                btnOk.text = "马上脱单"
                switchTodayTips.visibility = View.VISIBLE
                // The listener is attached before isChecked is set, so restoring the saved value
                // fires it once and writes the same value back.
                switchTodayTips.setOnCheckedChangeListener { _, isChecked ->
                    setTodayNoTips(
                        isChecked
                    )
                }
                val isToday = UserSettingsSp.getInstance().isTodayNoTipJoinRoom()
                switchTodayTips.isChecked = isToday
            }
            btnCancel.text = "围观一下"
        }

        // Cost label priority: a blind-date card's name first, then useNum roses, then the room's
        // upMoney, and the last only when not joining a seat. For example, no card, useNum 0 and
        // upMoney 20 shows "(20玫瑰)"; with isUpRoom true the same data shows nothing.
        if (mHeartbeatRoomInfo.hasBlindDateCard()) {
            payRoseView.visibility = View.VISIBLE
            val showName = mHeartbeatRoomInfo.useKeyData.showName
            payRoseView.text = String.format("(%s)", showName)
        } else {
            if (mHeartbeatRoomInfo.useNum > 0) {
                payRoseView.visibility = View.VISIBLE
                payRoseView.text = String.format("(%d玫瑰)", mHeartbeatRoomInfo.useNum)
            } else {
                if (!this.isUpRoom) {
                    if (roomInfo.upMoney > 0) {
                        payRoseView.visibility = View.VISIBLE
                        payRoseView.text = String.format("(%d玫瑰)", roomInfo.upMoney)
                    }
                }
            }
        }

        btnCancel.setOnClickListener(object : ViewClickListener() {
            override fun onSingleClick(v: View) {
                // 围观一下
                isUserAgree = false
                isUserReject = true
                dismiss()
                // For a seat request there is no room to watch, so cancelling only closes the
                // dialog. Otherwise the room opens without the extra argument that startBlindDate
                // passes.
                if (mHeartbeatRoomInfo.isApply != 1) {
                    // 进入房间围观
                    val activity = ActivityTracker.helper.currentActivity
                    activity?.let {
                        BlindDateRoomStarter.startRoomByInfo(it, mHeartbeatRoomInfo.roomInfo)
                    }
                }
            }
        })
        btnClose.setOnClickListener(object : ViewClickListener() {
            override fun onSingleClick(v: View) {
                // 关闭弹窗
                isUserAgree = false
                isUserReject = true
                dismiss()
            }
        })
        btnOk.setOnClickListener(object : ViewClickListener() {
            override fun onSingleClick(v: View) {
                // isUserAgree is set before the async request, so that a dismiss() in its
                // callbacks does not also send a refusal.
                if (isUpRoom) {
                    isUserAgree = true
                    if (mHeartbeatRoomInfo.isApply == 1) {
                        //预约
                        doApplyAcceptUp(mRoomInfo.rmId, mHeartbeatRoomInfo.ruarId)
                    } else {
                        //邀请
                        doInviteAcceptUp(mRoomInfo.rmId, mHeartbeatRoomInfo.ruarId)
                    }
                } else {
                    isUserAgree = true
                    // With isUserAgree already true, this dismiss() sends nothing; the
                    // rejectRoomInvite call below is the only request made on this path.
                    dismiss()
                    RoomRequests.rejectRoomInvite(mRoomInfo.rmId, mHeartbeatRoomInfo.rmirId)
                    startBlindDate(v.context, mRoomInfo)
                }
            }
        })
        showUserInfo()
    }

    /**
     * Returns an empty key when no blind-date card is available, so the requests below always get
     * a non-null string.
     */
    private fun getUseKey(): String {
        return if (mHeartbeatRoomInfo.hasBlindDateCard()) {
            mHeartbeatRoomInfo.useKeyData.useKey
        } else ""
    }

    internal fun doApplyAcceptUp(rmid: Long, ruarId: Int) {
        // Without a top activity this returns at once, leaving the dialog showing and isUserAgree
        // set.
        val currentActivity = ActivityTracker.helper.topActivity ?: return
        LogUtils.info("同意我上麦")
        LoadingDialog.show(currentActivity)
        RoomRequests.respondRoomApply(
            rmid,
            ruarId,
            1,
            getUseKey(),
            object : ApiCallback<RoomStartEntity> {
                override fun onSuccess(code: Int, message: String, data: RoomStartEntity?) {
                    dismiss()
                    LoadingDialog.dismiss()
                    // data or its roomInfo may be null; startBlindDate then does nothing, and the
                    // dialog is already closed.
                    startBlindDate(currentActivity, data?.roomInfo)
                }

                override fun onFailure(throwable: Throwable) {
                    LoadingDialog.dismiss()
                    // Reset before dismiss() so the failure is reported as a refusal. The room is
                    // then still opened from the heartbeat info.
                    isUserAgree = false
                    dismiss()
                    ToastUtils.showAppToast(throwable.message)
                    startBlindDate(currentActivity, mHeartbeatRoomInfo.roomInfo)
                }
            })
    }

    internal fun doInviteAcceptUp(rmid: Long, ruarId: Int) {
        val currentActivity = ActivityTracker.helper.topActivity
        // Unlike doApplyAcceptUp, this closes the dialog when there is no activity. isUserAgree is
        // already true, so no refusal is sent.
        if (currentActivity == null) {
            dismiss()
            return
        }
        LoadingDialog.show(currentActivity)
        LogUtils.info("邀请我上麦")
        RoomRequests.joinRoomWithApply(
            rmid,
            ruarId,
            1,
            mHeartbeatRoomInfo.isApply,
            getUseKey(),
            object : ApiCallback<RoomStartEntity> {
                override fun onSuccess(code: Int, message: String, data: RoomStartEntity?) {
                    LoadingDialog.dismiss()
                    dismiss()
                    val roomInfo = data?.roomInfo
                    if (roomInfo != null) {
                        // Status 0 stops here with a toast and does not enter the room.
                        if (roomInfo.status == 0) {
                            ToastUtils.showAppToast("房间已结束")
                            return
                        }

                        // The top activity is looked up again here, since it may have changed
                        // during the request. The fallback branches below reuse the activity
                        // captured before the call.
                        val activity = ActivityTracker.helper.topActivity ?: return

                        val roomStart = RoomManager.getInstance().roomStart
                        // If the user is already inside this same room, an event is posted instead
                        // of starting it again, so the existing room screen can update its seats.
                        if (roomStart != null && roomStart.roomInfo?.rmId == roomInfo.rmId) {
                            //正在房间中
                            EventBus.getDefault().post(RoomUserStatusChangeEvent(data))
                        } else {
                            startBlindDate(activity, roomInfo)
                        }
                    } else {
                        LogUtils.info("上麦失败2")
                        // With no room in the response, the entry falls back to the room info from
                        // the heartbeat.
                        startBlindDate(currentActivity, mHeartbeatRoomInfo.roomInfo)
                    }
                }

                override fun onFailure(ex: Throwable) {
                    LoadingDialog.dismiss()
                    isUserAgree = false
                    dismiss()
                    ToastUtils.showAppToast(ex.message)
                    startBlindDate(currentActivity, mHeartbeatRoomInfo.roomInfo)
                }
            })
    }

    private fun setTodayNoTips(isChecked: Boolean) {
        UserSettingsSp.getInstance().isTodayNoTipJoinRoom(isChecked)
    }

    private fun showRechargeDialog() {
        val activity = ActivityTracker.helper.topActivity
        activity ?: return
        RechargeRoseDialog(activity).show()
    }

    private fun showUserInfo() {
        val roomInfo = mHeartbeatRoomInfo.roomInfo
        val posAInfo = roomInfo.posAInfo
        // The two-person layout is used only for type 1 with a partner present. All other cases
        // show only posAInfo in the single layout.
        if (roomInfo.type == 1) {
            val otherUserInfo = otherUserInfo
            if (otherUserInfo == null) {
                userInfoLayout2.visibility = View.GONE
                userInfoLayout1.visibility = View.VISIBLE
                userInfo3.setUserInfo(posAInfo)
            } else {
                userInfoLayout2.visibility = View.VISIBLE
                userInfoLayout1.visibility = View.GONE

                userInfo1.setUserInfo(posAInfo)

                userInfo2.setUserInfo(otherUserInfo, false)
            }
        } else {
            userInfoLayout2.visibility = View.GONE
            userInfoLayout1.visibility = View.VISIBLE
            userInfo3.setUserInfo(posAInfo)
        }
    }

    internal fun startBlindDate(context: Context, infoEntity: RoomInfoEntity?) {
        // A null entity is ignored silently; callers rely on this when a response carries no room.
        infoEntity ?: return
        BlindDateRoomStarter.startRoomByInfo(
            context,
            infoEntity,
            1
        )
    }

    override fun dismiss() {
        // super.dismiss() runs first, so the window closes even if a request below fails. Each
        // call with isUserAgree false sends its requests again.
        super.dismiss()
        if (!isUserAgree) {
            val roomInfo = mHeartbeatRoomInfo.roomInfo
            val rmId = roomInfo.rmId
            val ruarId = mHeartbeatRoomInfo.ruarId
            val rmirId = mHeartbeatRoomInfo.rmirId
            // Seat requests are refused on the server and also through a peer RTM message. The
            // last builder argument is false for an applied seat and true for an invited one.
            if (isUpRoom) {
                if (mHeartbeatRoomInfo.isApply == 1) {
                    RoomRequests.rejectRoomApply(rmId, ruarId)

                    val build = GiftAndRoomMessages.buildBlindDateRefuse(
                        mRoomInfo.rmId,
                        roomInfo.getuId(),
                        ruarId, false
                    )
                    RtmLoginManager.manager.sendPeerMessage(build)
                } else {
                    RoomRequests.rejectRoomJoin(rmId, ruarId)

                    val build = GiftAndRoomMessages.buildBlindDateRefuse(
                        mRoomInfo.rmId,
                        roomInfo.getuId(),
                        ruarId, true
                    )
                    RtmLoginManager.manager.sendPeerMessage(build)
                }
            } else {
                // For a plain invite, the response carries isUserReject: true after cancel or
                // close, and false for any other dismissal.
                RoomRequests.respondRoomInvite(rmId, rmirId, isUserReject)
            }
        }
    }

    override fun provideContentView(): View {
        // Called by the base dialog to get the content view; this assignment is what makes the
        // view getters usable.
        binding = BlindDateInviteDialogBinding.inflate(layoutInflater)
        return binding.root
    }
}
