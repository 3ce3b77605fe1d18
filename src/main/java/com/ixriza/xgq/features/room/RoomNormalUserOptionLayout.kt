/*
 * Shows a horizontal bottom bar in a room, passes taps on its buttons to the host activity, and
 * keeps the microphone, share, gift-rank and recharge controls in step with room state. The host
 * sets activity and roomStartInfo, and the roomStartInfo setter chooses the first button
 * visibility from the room type and the broadcaster flag. While the view is attached to a window
 * it listens on EventBus, so room-info, voice and user-down events later change the microphone
 * button. The recharge entry is read again from local config on each ON_START, and the host pushes
 * chat-hint and unread-count changes through the two public update methods.
 */
package com.ixriza.xgq.features.room

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import com.ixriza.xgq.features.room.gift.RoomGiftRankDialog

import kotlin.jvm.JvmOverloads

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BlindDateRoomUserOptLayoutBinding
import unnamed.EventBusHelper
import unnamed.EventBusSubscriber
import unnamed.OnViewClickListener
import unnamed.RoomDialogHelper
import unnamed.RoomInfoManager
import unnamed.RouterUtils
import unnamed.ViewClickHelper

/**
 * 房间普通用户的邮箱/分享/麦克风控制布局
 */
class RoomNormalUserOptionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), EventBusSubscriber {

    /**
     * Read once at construction, and onRoomVoiceSetEvent compares incoming uids against this
     * value.
     */
    private val mUid: Int
    private val binding: BlindDateRoomUserOptLayoutBinding

    /**
     * Every click handler calls through this with a safe call, so taps before it is set do
     * nothing.
     */
    var activity: BlindDateRoomActivity? = null
    var roomStartInfo: RoomStartEntity? = null
        set(value) {
            field = value

            // Assigning null only stores the field and leaves every button as it was.
            if (value != null) {
                value.roomInfo?.let {
                    // room type 3 shows the gift rank instead of the share button
                    val isBroadcast = it.type == 3
                    binding.btnGiftRank.visibility = if (isBroadcast) VISIBLE else GONE
                    binding.btnShareRoom.visibility = if (isBroadcast) GONE else VISIBLE
                    binding.btnMicroStatus.visibility =
                        if (isBroadcast && value.isBroadcaster) VISIBLE else GONE
                    setMicroStatusIcon(value.isMyVoiceEnable)
                } ?: run {
                    binding.btnMicroStatus.visibility = GONE
                    binding.btnShareRoom.visibility = GONE
                }
            }
        }

    init {

        mUid = UserInfoSp.getInstance().uid
        // Inflating with this as the parent attaches the layout's children directly under this
        // LinearLayout.
        binding = BlindDateRoomUserOptLayoutBinding.inflate(LayoutInflater.from(context), this)

        gravity = Gravity.CENTER_VERTICAL
        val dp16 = resources.getDimensionPixelSize(R.dimen.space_16)
        val dp8 = resources.getDimensionPixelSize(R.dimen.space_8)
        setPadding(dp16, 0, dp16, dp8)
        orientation = HORIZONTAL

        ViewClickHelper.setOnSingleClickListener(binding.frameButton) {
            activity?.openLetters()
        }

        ViewClickHelper.setOnSingleClickListener(binding.textButton) {
            activity?.showInputDialog(null)
        }

        ViewClickHelper.setOnSingleClickListener(binding.btnMicroStatus) {
            activity?.let {
                val myUid = UserInfoSp.getInstance().uid
                // Looks up the current room through RoomInfoManager rather than roomStartInfo and
                // reads the uid again, so the dialog opens only if the current user is found as a
                // broadcaster.
                val roomInfo = RoomInfoManager.get().getRoomStartEntity()?.roomInfo

                roomInfo?.getBroadcasterUserInfo(myUid)?.let {
                    RoomDialogHelper.showUserDialog(activity, it, null)
                }
            }
        }
        // Stays hidden until the setter or an event shows it for a broadcaster.
        binding.btnMicroStatus.visibility = GONE
        ViewClickHelper.setOnSingleClickListener(binding.btnShareRoom) {
            activity?.shareRoom()
        }
        ViewClickHelper.setOnSingleClickListener(binding.btnGiftRank) {
            activity?.let {
                RoomGiftRankDialog.show(context, it)
            }
        }
    }

    private fun setMicroStatusIcon(enableMicro: Boolean) {
        val iconRes = if (enableMicro) R.drawable.live_ic_micro_on else R.drawable.live_ic_micro_off
        binding.microStatusIcon.setImageResource(iconRes)
    }

    /**
     * Runs on each ON_START of a lifecycle this object observes. Because the config is read every
     * time, the recharge button follows the stored config and its click listener is replaced.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun checkFirstRoseRecharge() {
        val configEntity = SelfConfigSp.getInstance().adRoomMsg
        if (configEntity == null) {
            binding.btnRoseRecharge.visibility = GONE
        } else {
            binding.btnRoseRecharge.visibility = VISIBLE
            binding.roseRechargeIcon.loadImage(
                configEntity.icon, R.drawable.live_ic_charge, R.drawable.live_ic_charge, 0
            )
            binding.rechargeText.text = configEntity.text
            binding.btnRoseRecharge.setOnClickListener(object : OnViewClickListener() {
                override fun onClick(v: View) {
                    // The url is checked at click time, and an empty or null url falls back to the
                    // recharge dialog instead of opening a link.
                    if (TextUtils.isEmpty(configEntity.url)) {
                        RoomDialogHelper.showRecharge(activity)
                    } else {
                        RouterUtils.openUrl(activity, configEntity.url)
                    }
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        // Unregistering before super stops the bus from holding and calling into a detached view.
        EventBusHelper.unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomDownUserEvent(event: RoomDownUserEvent) {
        if (event.userInfo.isSelf) {
            binding.btnMicroStatus.visibility = GONE
        }
    }

    @Subscribe
    fun onRoomInfoUpdateEvent(event: RoomInfoUpdateEvent) {
        event.roomInfo?.let {
            // Events for rooms of any other type are ignored, so the microphone button keeps its
            // state. For type 3 the button follows the broadcaster flag.
            if (3 != it.type) {
                return
            }
            if (it.isBroadcaster) {
                binding.btnMicroStatus.visibility = VISIBLE
                setMicroStatusIcon(it.isMyVoiceEnable)
            } else {
                binding.btnMicroStatus.visibility = GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomVoiceSetEvent(event: RoomVoiceSetEvent) {
        // Only voice changes for the uid captured at construction update the icon. An event for
        // another member leaves it unchanged.
        if (event.uid != mUid) {
            return
        }
        setMicroStatusIcon(event.enable)
    }

    fun updateChatTipTextView(enable: Boolean) {
        if (enable) {
            binding.chatTipText.setText(R.string.blind_date_room_message_hint)
        } else {
            // Shown when enable is false, telling users that only room admins may speak.
            binding.chatTipText.text = "仅房间管理员可发言"
        }
    }

    fun updateLetterUnreadCount(unreadCount: Int) {
        if (unreadCount > 0) {
            binding.letterUnreadCount.visibility = VISIBLE
            // Caps the badge text: 5 shows "5", 99 shows "99" and 150 shows "99+", while zero or a
            // negative count hides the badge.
            if (unreadCount > 99) {
                binding.letterUnreadCount.text = "99+"
            } else {
                binding.letterUnreadCount.text = unreadCount.toString()
            }
        } else {
            binding.letterUnreadCount.visibility = GONE
        }
    }
}
