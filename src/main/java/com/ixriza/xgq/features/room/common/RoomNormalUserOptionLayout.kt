/*
 * Builds the bottom option bar for a room user who is not the room owner, wiring each button's
 * click to the room activity or a room dialog. It is attached through addToParent, which sizes it,
 * stores the activity and start info, and registers it as a lifecycle observer so the recharge
 * entry is refreshed on every resume. Button visibility is recomputed in onRoomInfoUpdate from the
 * shared RoomSessionManager state and the room type. EventBus events, received only while attached
 * to a window, keep the microphone button and icon in step with seat and voice changes for the
 * current user.
 */
package com.ixriza.xgq.features.room.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.events.room.RoomDownUserEvent
import com.bramelix.yingsi.core.events.room.RoomInfoUpdateEvent
import com.bramelix.yingsi.core.events.room.RoomVoiceSetEvent
import com.bramelix.yingsi.core.sp.SelfConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.room.BlindDateRoomActivity
import com.ixriza.xgq.R
import com.ixriza.xgq.data.events.room.RoomStartInfoEvent
import com.ixriza.xgq.features.room.gift.RoomGiftRankDialog

import kotlin.jvm.JvmOverloads

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventBusHelper
import unnamed.RoomNormalUserOptionLayoutBinding
import unnamed.RoomSessionManager
import unnamed.RoomUiHelper
import unnamed.ThrottleClickListener
import unnamed.WebPageLauncher
import unnamed.clickWithThrottle

class RoomNormalUserOptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRoomUserOptionBottomLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent puts the layout's children straight into this bar.
     */
    private val binding = RoomNormalUserOptionLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        // A generated id gives the bar a unique id even though it is built in code rather than
        // from XML.
        id = LinearLayout.generateViewId()
        gravity = Gravity.CENTER_VERTICAL

        // 非房主
        setOrientation(HORIZONTAL)
        setPadding(
            resources.getDimensionPixelSize(R.dimen.space_12),
            0,
            resources.getDimensionPixelSize(R.dimen.space_12),
            resources.getDimensionPixelSize(R.dimen.space_4),
        )

        // 消息列表
        binding.btnMoreMsg.clickWithThrottle {
            // The toggle returns the new visibility of the message list; with no activity or view
            // holder it falls back to true, so the label reads "消息收起".
            val messageListVisibility = activity?.roomViewHolder?.toggleMessageList() ?: true
            setListMessageBtnText(if (messageListVisibility) "消息收起" else "消息展开")
        }

        // 评论
        binding.btnSendComment.clickWithThrottle {
            activity?.showCommentInput()
        }

        // 送礼
        binding.btnSendGift.clickWithThrottle {
            // In single-target mode the gift panel opens aimed at the session's target user;
            // otherwise null is passed.
            val holder = if (RoomSessionManager.getInstance().isSingleTargetMode()) RoomSessionManager.getInstance().getTargetUser() else null
            activity?.showGiftPanel(holder)
        }

        // 麦克风
        binding.btnMicroStatus.clickWithThrottle {
            // The mic dialog opens only if the mic check passes, an activity is set, and the room
            // start info has broadcaster info for the current uid; any missing piece ends the
            // click silently.
            if (!RoomUiHelper.checkMicUsable()) return@clickWithThrottle
            val roomActivity = activity ?: return@clickWithThrottle
            val currentUid = UserInfoSp.getInstance().getUid()
            val roomStartEntity = RoomSessionManager.getInstance().getRoomStart()
            val broadcasterUserInfo = roomStartEntity?.getRoomInfo()?.getBroadcasterUserInfo(currentUid)
            if (broadcasterUserInfo == null) {
                return@clickWithThrottle
            }
            RoomUiHelper.showMicSettingDialog(roomActivity, broadcasterUserInfo, null)
        }
        // The mic button starts hidden; onRoomInfoUpdate and the room events decide later whether
        // to show it.
        binding.btnMicroStatus.visibility = View.GONE

        binding.btnQuickAction.clickWithThrottle {
            activity?.onQuickActionClick()
        }

        // 礼物榜
        binding.btnGiftRank.clickWithThrottle {
            val roomActivity = activity ?: return@clickWithThrottle
            RoomGiftRankDialog.show(context, roomActivity)
        }

        // 游戏
        binding.btnGame.clickWithThrottle {
            RoomGameListDialog.show(context)
        }

        binding.btnBeauty.clickWithThrottle {
            showBeautyManagerDialog(false)
        }
    }

    /**
     * 麦克风状态
     */
    private fun setMicroStatusIcon(enable: Boolean) {
        val resId = if (enable) R.drawable.live_ic_micro_on else R.drawable.live_ic_micro_off
        binding.ivMicroStatus.setImageResource(resId)
    }

    /**
     * The bar is added at full width and a fixed height, then given its activity and start info
     * before observing the activity lifecycle.
     */
    override fun addToParent(
        parent: ViewGroup,
        activity: BlindDateRoomActivity,
        roomStartInfo: RoomStartEntity?
    ) {
        parent.addView(
            this,
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.size_60)
        )

        setActivity(activity)
        setRoomStartInfo(roomStartInfo)
        activity.lifecycle.addObserver(this)
        // Called once directly because the observer only fires on later resume events.
        checkFirstRoseRecharge()
    }

    /**
     * Runs on every ON_RESUME, so the recharge entry follows the latest ad config: hidden when
     * none is stored, otherwise showing its icon and text.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkFirstRoseRecharge() {
        val adRoomEntity = SelfConfigSp.getInstance().getAdRoomMsg()
        if (adRoomEntity == null) {
            binding.btnRoseRecharge.visibility = View.GONE
        } else {
            binding.btnRoseRecharge.visibility = View.VISIBLE
            binding.ivRoseRecharge.loadImage(
                adRoomEntity.getIcon(),
                R.drawable.live_ic_charge,
                R.drawable.live_ic_charge,
                0
            )
            binding.tvRoseRecharge.setText(adRoomEntity.getText())
            binding.btnRoseRecharge.setOnClickListener(object : ThrottleClickListener() {
                override fun onThrottleClick(v: View) {
                    // An empty URL in the ad config opens the built-in recharge; otherwise that
                    // URL opens in a web page.
                    if (TextUtils.isEmpty(adRoomEntity.getUrl())) {
                        RoomUiHelper.openRecharge(activity)
                    } else {
                        WebPageLauncher.open(activity, adRoomEntity.getUrl())
                    }
                }
            })
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach keeps subscriptions to the time the
        // bar is on screen.
        EventBusHelper.register(this)
    }

    public override fun onDetachedFromWindow() {
        EventBusHelper.unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomDownUserEvent(event: RoomDownUserEvent) {
        // Only a seat-down event for the current user hides the mic button.
        if (event.userInfo.isSelf()) {
            // 下麦后隐藏麦克风按钮
            binding.btnMicroStatus.visibility = View.GONE
        }
    }

    override fun onRoomInfoUpdate(value: RoomStartEntity?) {
        if (value == null) return
        val options = binding.llOptions
        // Single-target mode first hides every child of the options row, then shows only the
        // comment, recharge, gift and message buttons.
        if (RoomSessionManager.getInstance().isSingleTargetMode()) {
            // 只显示：评论、充值、送礼、消息按钮
            for (i in 0 until options.childCount) {
                options.getChildAt(i).visibility = View.GONE
            }
            binding.btnSendComment.visibility = View.VISIBLE
            binding.btnRoseRecharge.visibility = View.VISIBLE
            binding.btnSendGift.visibility = View.VISIBLE
            binding.btnMoreMsg.visibility = View.VISIBLE
        } else {
            // In the normal case every option is made visible first, then individual buttons are
            // hidden again by room type and seat state.
            for (i in 0 until options.childCount) {
                options.getChildAt(i).visibility = View.VISIBLE
            }

            val roomInfoEntity = value.getRoomInfo()
            if (roomInfoEntity == null) {
                binding.btnMicroStatus.visibility = View.GONE
                return
            }

            // Type 3 is what this code names a blind-date room; it alone shows the gift rank and
            // hides the message toggle.
            val isBlindDateRoom = roomInfoEntity.getType() == 3
            binding.btnGiftRank.visibility = if (isBlindDateRoom) View.VISIBLE else View.GONE

            val holder = value.isBroadcaster()
            // 连麦用户显示麦克风按钮
            binding.btnMicroStatus.visibility = if (isBlindDateRoom && holder && RoomUiHelper.isMicUsable(false)) {
                View.VISIBLE
            } else {
                View.GONE
            }

            setMicroStatusIcon(value.isMyVoiceEnable())
            binding.btnMoreMsg.visibility = if (isBlindDateRoom || RoomSessionManager.getInstance().isMessageListHidden()) View.GONE else View.VISIBLE
            binding.btnBeauty.visibility = if (holder) View.VISIBLE else View.GONE

            // The game button uses the entity's own isBlindDateRoom check, not the type 3 test
            // above.
            binding.btnGame.visibility = if (value.isBlindDateRoom()) View.GONE else View.VISIBLE
        }
    }

    /**
     * 说明：房间信息已完成更新
     */
    @Subscribe
    fun onRoomInfoUpdateEvent(event: RoomInfoUpdateEvent) {
        val roomInfoEntity = event.roomInfo ?: return
        // Events for rooms whose type is not 3 are ignored, leaving the mic button as it is.
        if (3 != roomInfoEntity.getType()) return

        if (roomInfoEntity.isBroadcaster()) {
            // 连麦用户
            binding.btnMicroStatus.visibility = View.VISIBLE
            setMicroStatusIcon(roomInfoEntity.isMyVoiceEnable())
        } else {
            binding.btnMicroStatus.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomStartInfoEvent(event: RoomStartInfoEvent) {
        setRoomStartInfo(event.roomStart)
    }

    override val targetView: ViewGroup
        get() = this

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomVoiceSetEvent(event: RoomVoiceSetEvent) {
        // Voice changes for other users do not touch this bar's mic icon.
        if (event.uid != UserInfoSp.getInstance().getUid()) return

        setMicroStatusIcon(event.enable)
    }

    override fun setListMessageBtnText(text: String) {
        binding.btnMoreMsg.setText(text)
    }

    /**
     * 是否需要显示消息列表的红点
     *
     * @param isShow 是否显示红点
     */
    override fun setListMessageRedPointVisibility(isShow: Boolean) {
        if (isShow) {
            binding.btnMoreMsg.showRedPoint()
        } else {
            binding.btnMoreMsg.hideRedPoint()
        }
    }

    override fun updateChatTipTextView(enable: Boolean) {
        if (enable) {
            binding.tvChatTip.setText(R.string.blind_date_room_message_hint)
        } else {
            binding.tvChatTip.setText("仅房间管理员可发言")
        }
    }

    override fun updateLetterUnreadCount(unreadCount: Int) {
        if (unreadCount > 0) {
            binding.tvLetterUnreadCount.visibility = View.VISIBLE
            // Counts above 99 are capped in the label, so 150 shows "99+" while 5 shows "5"; zero
            // or negative hides the badge.
            if (unreadCount > 99) {
                binding.tvLetterUnreadCount.setText("99+")
            } else {
                binding.tvLetterUnreadCount.setText("" + unreadCount)
            }
        } else {
            binding.tvLetterUnreadCount.visibility = View.GONE
        }
    }

    /**
     * This bar always reports that the user is not the room creator.
     */
    override fun isRoomCreator() = false
}
