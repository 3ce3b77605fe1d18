/*
 * A horizontal bottom option bar for room users who are not the creator. Its buttons open the
 * comment input, the gift, rank, game and beauty dialogs, toggle the message list, switch the
 * user's own mic and close the room, mostly through the RoomController stored in the inherited
 * activity field. addToParent must run first, because until then activity is null and every
 * handler quietly does nothing. After that, onRoomInfoUpdate decides which buttons are visible
 * from the room type and the user's seat and mic state, and EventBus handlers adjust the mic
 * button and the recharge entry as events arrive.
 */
package com.ixriza.xgq.features.room.layout

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent
import com.bramelix.yingsi.core.events.room.RoomDownUserEvent
import com.bramelix.yingsi.core.events.room.RoomInfoUpdateEvent
import com.bramelix.yingsi.core.events.room.RoomVoiceSetEvent
import com.bramelix.yingsi.core.sp.SelfConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.data.events.room.RoomStartInfoEvent
import com.ixriza.xgq.features.room.common.RoomGameListDialog
import com.ixriza.xgq.features.room.gift.RoomGiftRankDialog
import com.ixriza.xgq.features.room.manager.RoomManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLinkHelper
import androidx.lifecycle.LifecycleOwner
import unnamed.RoomNormalOptionBarBinding
import unnamed.RoomController
import unnamed.context
import unnamed.hostLifecycle
import unnamed.roomDialogManager
import unnamed.roomViewHolder
import unnamed.RoomHelper
import unnamed.ViewClickListener
import unnamed.RoomStateUtils
import unnamed.RoomUserMapper
import unnamed.isSelfMicOff
import unnamed.isBlindRoom
import unnamed.isHiddenRoom
import unnamed.isSelfOnSeat
import unnamed.setThrottleClick

class RoomNormalUserOptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRoomUserOptionBottomLayout(context, attrs, defStyleAttr) {

    private val binding = RoomNormalOptionBarBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        // A runtime-generated id keeps this bar's id distinct from other views in the same
        // hierarchy.
        id = View.generateViewId()
        gravity = Gravity.CENTER_VERTICAL
        setPadding(
            resources.getDimensionPixelSize(R.dimen.spacing_3),
            0,
            resources.getDimensionPixelSize(R.dimen.spacing_3),
            resources.getDimensionPixelSize(R.dimen.spacing_5)
        )
        orientation = HORIZONTAL
        binding.moreMsgButton.setThrottleClick {
            // toggleMessageList reports whether the list is now shown; with no activity or view
            // holder the result falls back to true, so the label then reads as if the list were
            // shown.
            val show = activity?.roomViewHolder?.toggleMessageList() ?: true
            setListMessageBtnText(if (show) "消息收起" else "消息展开")
        }

        binding.frameContainer.setThrottleClick {
            activity?.showCommentDialog(null)
        }
        binding.fourthIcon.setThrottleClick {
            // Only type-six rooms pass the seat-A user as the gift target; in every other room
            // sendGift gets a null user and 0L.
            val seatAInfo = if (RoomManager.getInstance().isTypeSix())
                RoomManager.getInstance().getPosAUserInfo() else null
            activity?.sendGift(seatAInfo, 0L)
        }
        binding.firstContainer.setThrottleClick {
            if (!RoomHelper.checkNotPlayingGame()) return@setThrottleClick
            val activity = activity ?: return@setThrottleClick
            val uid = UserInfoSp.getInstance().uid
            // The user's own entry is found by locating their uid's index in roomInfo and reading
            // the user at that index; if roomStart or roomInfo is null, nothing happens; after the
            // voice change, the dialog manager's video state is refreshed.
            RoomManager.getInstance()
                .roomStart
                ?.roomInfo
                ?.let { RoomUserMapper.getUserAt(it, RoomUserMapper.indexOfUser(it, uid)) }
                ?.let { info ->
                    RoomHelper.requestVoiceSetChange(activity, info) {
                        RoomManager.getInstance().roomHolder?.roomDialogManager?.updateVideoState()
                    }
                }
        }
        // Starts hidden; only onRoomInfoUpdate or onRoomInfoUpdateEvent can show it.
        binding.firstContainer.isVisible = false
        binding.fifthIcon.setThrottleClick {
            activity?.onRoomClosed()
        }
        binding.thirdIcon.setThrottleClick {
            val activity = activity ?: return@setThrottleClick
            RoomGiftRankDialog(context, activity).show()
        }
        binding.secondIcon.setThrottleClick {
            RoomGameListDialog.show(context)
        }
        binding.firstIcon.setThrottleClick {
            showBeautyManagerDialog(false)
        }
    }

    /**
     * Shows the recharge entry only when SelfConfigSp holds an adRoomMsg. Each call replaces the
     * click listener, so a click uses the latest message: an empty url opens the recharge dialog
     * and any other url is opened as a link.
     */
    private fun checkFirstRoseRecharge() {
        val msg = SelfConfigSp.getInstance().adRoomMsg
        if (msg == null) {
            binding.secondContainer.isVisible = false
            return
        }
        binding.secondContainer.isVisible = true
        binding.secondImage.loadImage(msg.icon, R.drawable.shape_holder_round, R.drawable.shape_holder_round, 0)
        binding.fourthLabel.text = msg.text
        binding.secondContainer.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // The activity's context is cast to Activity; if there is no controller, the click
                // is ignored.
                val activity = activity?.context as Activity? ?: return
                if (TextUtils.isEmpty(msg.url)) {
                    RoomHelper.showRechargeRoseDialog(activity)
                } else {
                    AppLinkHelper.openLink(activity, msg.url)
                }
            }
        })
    }


    private fun setMicroStatusIcon(enable: Boolean) {
        binding.firstImage.setImageResource(if (enable) R.drawable.ic_room_mic_open else R.drawable.ic_room_mic_close)
    }

    override fun addToParent(
        parent: ViewGroup,
        activity: RoomController,
        roomStartInfo: RoomStartEntity?
    ) {
        // Height is fixed at size_43 and width fills the parent; the fields set here are what the
        // click handlers and event handlers read later.
        parent.addView(this, LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.size_43))
        this.activity = activity
        this.roomStartInfo = roomStartInfo
        // Registering as a lifecycle observer is what makes onResume re-check the recharge entry.
        activity.hostLifecycle?.addObserver(this)
        checkFirstRoseRecharge()
    }

    override val targetView: ViewGroup
        get() = this

    override fun isRoomCreator(): Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        checkFirstRoseRecharge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomDownUserEvent(event: RoomDownUserEvent) {
        if (event.userInfo.isSelf) {
            binding.firstContainer.isVisible = false
        }
    }

    /**
     * In a blind room, every child of thirdContainer is hidden and then only four controls are
     * shown again. Otherwise all children are shown and then narrowed down. For example, in a
     * type-3 room where the user is seated but not counted as on mic, and no game is running, the
     * rank icon and mic container show, while the message button and beauty icon hide.
     */
    override fun onRoomInfoUpdate(value: RoomStartEntity?) {
        if (value == null) return
        val roomInfo = value.roomInfo
        val container = binding.thirdContainer
        if (roomInfo.isBlindRoom()) {
            repeat(container.childCount) { i ->
                container.getChildAt(i).isVisible = false
            }
            // 评论展开
            binding.frameContainer.isVisible = true
            // 玫瑰充值
            binding.secondContainer.isVisible = true
            // 礼物
            binding.fourthIcon.isVisible = true
            // 消息展开/收起
            binding.moreMsgButton.isVisible = true
        } else {
            repeat(container.childCount) { i ->
                container.getChildAt(i).isVisible = true
            }
            if (roomInfo == null) {
                binding.firstContainer.isVisible = false
                return
            }
            val isEmceeRoom = roomInfo.type == 3
            val isMic = RoomManager.getInstance().isUserOnMic(UserInfoSp.getInstance().uid.toLong())
            binding.thirdIcon.isVisible = isEmceeRoom
            // 开关话筒
            val hasMic = RoomStateUtils.isOnSeat(value)
            // The mic toggle needs a seat, plus either being on mic or being in a type-3 room, and
            // no game in progress.
            binding.firstContainer.isVisible = (isMic || isEmceeRoom) && hasMic && RoomHelper.checkNotPlayingGame(false)
            setMicroStatusIcon(RoomStateUtils.isMicOpen(value))
            // 消息展开/收起
            binding.moreMsgButton.isVisible = !isEmceeRoom && !roomInfo.isHiddenRoom
            // 美颜
            binding.firstIcon.isVisible = isEmceeRoom.not().and(hasMic).and(isMic.not())
            // 游戏
            binding.secondIcon.isVisible = roomInfo.isHiddenRoom.not()
        }
    }

    /**
     * Reacts only to type-3 rooms. It shows the mic container while the user holds a seat and sets
     * the icon from their mic-off flag; otherwise it hides the container.
     */
    @Subscribe
    fun onRoomInfoUpdateEvent(event: RoomInfoUpdateEvent) {
        val roomInfo = event.roomInfo ?: return

        if (roomInfo.type != 3) return
        if (roomInfo.isSelfOnSeat()) {
            binding.firstContainer.isVisible = true
            setMicroStatusIcon(!roomInfo.isSelfMicOff())
        } else {
            binding.firstContainer.isVisible = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomStartInfoEvent(event: RoomStartInfoEvent) {
        // Keeps the inherited roomStartInfo current for later handlers.
        this.roomStartInfo = event.roomStart
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomVoiceSetEvent(event: RoomVoiceSetEvent) {
        // Voice events for other users are ignored.
        if (event.uid != UserInfoSp.getInstance().uid) return
        setMicroStatusIcon(event.enable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfConfigUpdateEvent(event: SelfConfigUpdateEvent) {
        checkFirstRoseRecharge()
    }

    override fun setListMessageBtnText(text: String) {
        binding.moreMsgButton.setText(text)
    }

    override fun setListMessageRedPointVisibility(isShow: Boolean) {
        if (isShow) {
            binding.moreMsgButton.showRedPoint()
        } else {
            binding.moreMsgButton.hideRedPoint()
        }
    }

    /**
     * When enabled, the hint comes from a string resource; when disabled, it is a fixed literal.
     */
    override fun updateChatTipTextView(enable: Boolean) {
        if (enable) {
            binding.secondLabel.setText(R.string.blind_date_room_message_hint)
        } else {
            binding.secondLabel.text = "仅房间管理员可发言"
        }
    }

    /**
     * The badge is capped: 150 shows "99+", 5 shows "5", and zero or a negative count hides the
     * label.
     */
    override fun updateLetterUnreadCount(unreadCount: Int) {
        if (unreadCount > 0) {
            binding.thirdLabel.isVisible = true
            if (unreadCount > 99) {
                binding.thirdLabel.text = "99+"
            } else {
                binding.thirdLabel.text = unreadCount.toString()
            }
        } else {
            binding.thirdLabel.isVisible = false
        }
    }
}
