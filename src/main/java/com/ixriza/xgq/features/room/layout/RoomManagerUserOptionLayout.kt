/*
 * A bottom option bar for the room creator: it inflates a row of buttons, and each click opens a
 * dialog or screen, or calls into the RoomController kept in `activity`. addToParent attaches the
 * bar, stores the controller and room start info, and gives the music player the RTC engine. Later
 * onRoomInfoUpdate calls decide which buttons are visible. The subscribed handler can replace the
 * start info at any time, and the wish button reads it. Detaching or release clears the controller
 * and releases the music player, so buttons that go through the controller then do nothing.
 */
package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.ui.activitys.room.RoomLetterSessionListActivity
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomContributionDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomManagerDialog
import com.ixriza.xgq.data.events.room.RoomStartInfoEvent
import com.ixriza.xgq.features.room.common.RoomGameListDialog
import com.ixriza.xgq.features.room.gift.RoomGiftRankDialog
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.features.room.music.RoomMusicOptionDialog
import com.ixriza.xgq.features.wish.WishCreateDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.RoomManagerOptionBarBinding
import unnamed.DialogUtils
import unnamed.MusicPlayerManager
import unnamed.RoomController
import unnamed.permissionManager
import unnamed.roomDialogManager
import unnamed.roomId
import unnamed.roomViewHolder
import unnamed.RoomStateUtils
import unnamed.RoomUserMapper
import unnamed.onSingleClick

class RoomManagerUserOptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRoomUserOptionBottomLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with this view as the parent, so the button row becomes a child of the bar itself.
     */
    private val binding = RoomManagerOptionBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        id = View.generateViewId()
        // Left and right padding both use the button-size dimension; bottom padding uses a
        // separate margin dimension.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.room_option_button_size),
            0,
            resources.getDimensionPixelSize(R.dimen.room_option_button_size),
            resources.getDimensionPixelSize(R.dimen.spy_title_top_margin)
        )
        orientation = HORIZONTAL

        binding.btnMoreMsg.onSingleClick {
            // toggleMessageList returns whether the list is now shown. With no controller or view
            // holder this falls back to true, so the label becomes the first of the two texts.
            val isShow = activity?.roomViewHolder?.toggleMessageList() ?: true
            setListMessageBtnText(if (isShow) "消息收起" else "消息展开")
        }
        binding.btnLiveComment.onSingleClick {
            activity?.apply { showCommentDialog(null) }
        }
        binding.btnLetter.onSingleClick {
            RoomLetterSessionListActivity.start(context)
        }
        binding.btnLiveManager.onSingleClick {
            val activity = this.activity ?: return@onSingleClick
            DialogUtils.show(
                BlindDateRoomManagerDialog(
                    context,
                    activity,
                    activity.getRoomInfo()?.firstTime ?: 0L
                )
            )
        }
        binding.btnClearSeat.onSingleClick {
            activity?.apply { clearSeat(-1) }
        }
        binding.btnClearCache.onSingleClick {
            activity?.apply { clearCache() }
        }
        binding.btnLiveContribution.onSingleClick {
            val activity = this.activity ?: return@onSingleClick
            DialogUtils.show(BlindDateRoomContributionDialog(context, activity))
        }
        binding.btnCloseRoom.onSingleClick {
            activity?.apply { onRoomClosed() }
        }
        binding.btnLiveSendGift.onSingleClick {
            activity?.apply { sendGift(null, 0L) }
        }
        binding.btnLiveMusic.onSingleClick {
            // Without a permission manager the dialog opens directly
            activity?.permissionManager?.requestExtraPermissions {
                RoomMusicOptionDialog.show(context)
            } ?: RoomMusicOptionDialog.show(context)
        }
        binding.btnLiveGiftRank.onSingleClick {
            val activity = this.activity ?: return@onSingleClick
            RoomGiftRankDialog(context, activity).show()
        }
        binding.btnLiveWish.onSingleClick {
            // Reads the user at index 1 of the current start info; without start info or that
            // user, no dialog opens.
            val create = roomStartInfo?.let { RoomStateUtils.getUserAt(it, 1) } ?: return@onSingleClick
            WishCreateDialog.show(context, create)
        }

        binding.btnLiveGame.onSingleClick {
            RoomGameListDialog.show(context)
        }

        binding.btnBeauty.onSingleClick {
            showBeautyManagerDialog(false)
        }
    }

    /**
     * This bar always reports the creator role, whatever the room info says.
     */
    override fun isRoomCreator(): Boolean {
        return true
    }

    /**
     * The base class works on the bar itself as its target view.
     */
    override val targetView: ViewGroup
        get() = this@RoomManagerUserOptionLayout

    /**
     * A null entity is ignored, leaving every button's visibility as it was.
     */
    override fun onRoomInfoUpdate(value: RoomStartEntity?) {
        if (value == null) return
        val roomInfo = value.roomInfo
        val optionButtonLayout = binding.llOptions
        val isLimited = RoomUserMapper.isLimitedOptions(roomInfo)
        if (isLimited) {
            // Only a fixed set of buttons stays visible
            for (i in 0..<optionButtonLayout.childCount) {
                optionButtonLayout.getChildAt(i).visibility = GONE
            }
            binding.btnLiveComment.visibility = VISIBLE
            binding.btnMoreMsg.visibility = VISIBLE
            binding.btnLiveWish.visibility = VISIBLE
            binding.btnLiveManager.visibility = VISIBLE
            binding.btnBeauty.visibility = VISIBLE
            binding.btnLiveContribution.visibility = VISIBLE

        } else {
            // Everything is reset to visible first, because an earlier limited update may have
            // hidden these children. For example, with a non-owner and a shown message list, gift
            // rank, music and send gift end up gone while the message button stays visible.
            for (i in 0..<optionButtonLayout.childCount) {
                optionButtonLayout.getChildAt(i).visibility = VISIBLE
            }
            val isOwner = RoomUserMapper.isOwnerRoom(roomInfo)
            binding.btnLiveGiftRank.visibility = if (isOwner) VISIBLE else GONE
            binding.btnLiveMusic.visibility = if (isOwner) VISIBLE else GONE
            binding.btnLiveSendGift.visibility = if (isOwner) VISIBLE else GONE

            // The message button hides for an owner even when the message list is not hidden.
            binding.btnMoreMsg.visibility =
                if (isOwner || RoomUserMapper.isMessageListHidden(roomInfo)) GONE else VISIBLE
            binding.btnLiveGame.visibility =
                if (RoomStateUtils.isGameHidden(value)) GONE else VISIBLE
        }
    }

    override fun setListMessageRedPointVisibility(isShow: Boolean) {
        if (isShow) {
            binding.btnMoreMsg.showRedPoint()
        } else {
            binding.btnMoreMsg.hideRedPoint()
        }
    }

    override fun setListMessageBtnText(text: String) {
        binding.btnMoreMsg.setText(text)
    }

    /**
     * A count of zero or below hides the subtitle and clears its text; 3 shows "3".
     */
    override fun setRequestNumView(num: Int) {
        if (num > 0) {
            binding.subtitleText.visibility = VISIBLE
            binding.subtitleText.text = num.toString()
        } else {
            binding.subtitleText.visibility = GONE
            binding.subtitleText.text = ""
        }
    }

    override fun updateLetterUnreadCount(unreadCount: Int) {
        if (unreadCount > 0) {
            binding.titleText.visibility = VISIBLE
            // The count is capped for display: 150 shows "99+", while 99 shows "99".
            binding.titleText.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        } else {
            binding.titleText.visibility = GONE
        }
    }

    /**
     * Clears the controller and releases the music player but keeps the room start info, unlike
     * onDetachedFromWindow.
     */
    override fun release() {
        super.release()
        activity = null
        MusicPlayerManager.release()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // References are dropped before the superclass detach runs, so later clicks that need the
        // controller return early.
        this.activity = null
        this.roomStartInfo = null

        MusicPlayerManager.release()
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomStartInfoEvent(event: RoomStartInfoEvent) {
        // Replaces whatever start info addToParent stored; the wish button reads the latest value.
        this.roomStartInfo = event.roomStart
    }

    override fun addToParent(
        parent: ViewGroup,
        activity: RoomController,
        roomStartInfo: RoomStartEntity?
    ) {
        // Added at full parent width with a fixed bar height taken from resources.
        parent.addView(
            this,
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.room_option_bar_height),
        )
        this.activity = activity
        this.roomStartInfo = roomStartInfo
        // The engine comes from the RoomManager singleton's room holder; it is null when there is
        // no holder or dialog manager.
        MusicPlayerManager.player =
            RoomManager.getInstance()
                .roomHolder?.roomDialogManager?.rtcEngine
    }
}
