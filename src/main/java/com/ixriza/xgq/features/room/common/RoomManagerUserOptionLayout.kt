/*
 * Builds the bottom option bar for the room-manager screen and routes each button to a dialog,
 * screen or action on the hosting room activity. The host calls addToParent to insert the bar and
 * pass in the activity and room start info; until then, clicks that need the activity do nothing.
 * The same call puts the current Agora engine into the shared RtcEngineHolder. Detaching or
 * release clears the activity, releases that holder and unregisters from the event bus. While
 * attached, the bar takes newer room start info from the bus, and onRoomInfoUpdate sets which
 * option buttons are visible from session-manager flags and the room type.
 */
package com.ixriza.xgq.features.room.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.ui.activitys.room.BlindDateRoomActivity
import com.bramelix.yingsi.ui.activitys.room.RoomLetterSessionListActivity
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomContributionDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomManagerDialog
import com.ixriza.xgq.R
import com.ixriza.xgq.data.events.room.RoomStartInfoEvent
import com.ixriza.xgq.features.room.gift.RoomGiftRankDialog
import com.ixriza.xgq.features.room.music.RoomMusicOptionDialog
import com.ixriza.xgq.features.wish.WishCreateDialog

import io.agora.rtc.RtcEngine

import kotlin.jvm.JvmOverloads

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AgoraEngine
import unnamed.DialogUtil
import unnamed.EventBusUtil
import unnamed.RoomManagerUserOptionLayoutBinding
import unnamed.RoomSessionManager
import unnamed.RtcEngineHolder
import unnamed.click

/**
 * 房间管理页底部栏
 */
public class RoomManagerUserOptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRoomUserOptionBottomLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this bar as the parent places the layout's views directly inside it.
     */
    private val binding: RoomManagerUserOptionLayoutBinding = RoomManagerUserOptionLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        id = generateViewId()
        setPadding(
            resources.getDimensionPixelSize(R.dimen.space_12), 0,
            resources.getDimensionPixelSize(R.dimen.space_12),
            resources.getDimensionPixelSize(R.dimen.space_4)
        )

        orientation = HORIZONTAL
        binding.btnMoreMsg.click {
            // With no activity or no roomViewHolder, isShow falls back to true, so the label
            // switches to the first text.
            val isShow = activity?.roomViewHolder?.toggleMessageList() ?: true
            val text = if (isShow) "消息收起" else "消息展开"
            setListMessageBtnText(text)
        }
        binding.btnLiveComment.click {
            activity?.showCommentInput()
        }
        binding.btnLiveLetter.click {
            RoomLetterSessionListActivity.start(context)
        }
        binding.btnLiveManager.click {
            // Returns early when the bar has not been given an activity yet, or after it was
            // cleared.
            val roomActivity = activity ?: return@click
            DialogUtil.show(BlindDateRoomManagerDialog(context, roomActivity, roomActivity.managerList))
        }
        binding.btnManagerMessage.click {
            activity?.showMessageList(-1)
        }
        binding.btnFooter.click {
            activity?.showFooter()
        }
        binding.btnLiveContribution.click {
            // Skips the click while no activity is set.
            activity ?: return@click
            DialogUtil.show(BlindDateRoomContributionDialog(context, activity))
        }
        binding.btnRedPacket.click {
            activity?.showRedPacketDialog()
        }
        binding.btnLiveSendGift.click {
            activity?.showGiftDialog(null)
        }
        binding.btnLiveMusic.click {
            // Posts the dialog through the activity's task scheduler when there is one. If the
            // activity or its scheduler is null, the dialog is shown straight away.
            activity?.taskScheduler?.post {
                RoomMusicOptionDialog.show(context)
            } ?: RoomMusicOptionDialog.show(context)
        }
        binding.btnLiveGiftRank.click {
            val roomActivity = activity ?: return@click
            RoomGiftRankDialog.show(context, roomActivity)
        }
        binding.btnLiveWish.click {
            val roomActivity = activity ?: return@click
            // Both the activity and the user info at index 1 of roomStartInfo are needed; if
            // either is missing, the click is dropped.
            WishCreateDialog.show(roomActivity, roomStartInfo?.getUserInfo(1) ?: return@click)
        }
        binding.btnLiveGame.click {
            RoomGameListDialog.show(context)
        }
        binding.btnBeauty.click {
            showBeautyManagerDialog(false)
        }
    }

    public override fun addToParent(
        parent: ViewGroup,
        activity: BlindDateRoomActivity,
        roomStartInfo: RoomStartEntity?
    ) {
        // Width fills the parent and height is the size_60 dimension; this call must happen before
        // the buttons can reach the activity.
        parent.addView(
            this,
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.size_60)
        )
        this.activity = activity
        this.roomStartInfo = roomStartInfo
        // This pairs with RtcEngineHolder.release in onDetachedFromWindow and release.
        RtcEngineHolder.instance.setRtcEngine(AgoraEngine.getInstance().rtcEngine)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach lets onRoomStartInfoEvent keep roomStartInfo current while the bar
        // is on screen.
        EventBusUtil.eventBus().register(this)
    }

    override fun onDetachedFromWindow() {
        // Clearing these turns later clicks into no-ops, and stops the bar from holding the
        // activity after it leaves the window.
        this.activity = null
        this.roomStartInfo = null
        RtcEngineHolder.instance.release()
        EventBusUtil.eventBus().unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onRoomInfoUpdate(value: RoomStartEntity?) {
        // A null update is ignored, so the current button visibility stays as it is.
        value ?: return

        val optionLayout = this.binding.llOptions
        RoomSessionManager.getInstance().let { manager ->
            var roomSceneType =
                manager.isRestrictedMode()
            // Restricted mode hides every child of the options row, then shows only six buttons:
            // comment, more messages, wish, manager, beauty and contribution. It returns early, so
            // the gift and game rules below do not apply.
            if (roomSceneType) {
                val childCount = optionLayout.childCount
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        val child = optionLayout.getChildAt(i)
                        child.visibility = View.GONE
                    }
                }
                binding.btnLiveComment.visibility = View.VISIBLE
                binding.btnMoreMsg.visibility = View.VISIBLE
                binding.btnLiveWish.visibility = View.VISIBLE
                binding.btnLiveManager.visibility = View.VISIBLE
                binding.btnBeauty.visibility = View.VISIBLE
                binding.btnLiveContribution.visibility = View.VISIBLE
                return
            }

            // Outside restricted mode, every child is made visible first, which undoes any earlier
            // restricted-mode hiding before the rules below run.
            val childCount = optionLayout.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val child = optionLayout.getChildAt(i)
                    child.visibility = View.VISIBLE
                }
            }

            // The same variable now holds the gift flag. When it is true, gift rank, music and
            // send gift are shown and more messages is hidden; when it is false, the first three
            // are hidden. For example, gift off and isMoreMsgHidden false leaves more messages
            // visible.
            roomSceneType = manager.isGiftEnabled()
            binding.btnLiveGiftRank.visibility =
                if (roomSceneType) View.VISIBLE else View.GONE
            binding.btnLiveMusic.visibility =
                if (roomSceneType) View.VISIBLE else View.GONE
            binding.btnLiveSendGift.visibility =
                if (roomSceneType) View.VISIBLE else View.GONE
            binding.btnMoreMsg.visibility =
                if (roomSceneType || manager.isMoreMsgHidden()) View.GONE else View.VISIBLE
            // The game button is hidden in blind-date rooms and shown in all others.
            binding.btnLiveGame.visibility =
                if (value.isBlindDateRoom) View.GONE else View.VISIBLE
        }
    }

    /**
     * Delivered on the main thread; the new value is what the wish button reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRoomStartInfoEvent(event: RoomStartInfoEvent) {
        this.roomStartInfo = event.getRoomStart()
    }

    /**
     * Releases the RTC holder and unregisters from the event bus, as detaching does.
     */
    public override fun release() {
        super.release()
        this.activity = null
        RtcEngineHolder.instance.release()
        EventBusUtil.eventBus().unregister(this)
    }

    public override fun setListMessageBtnText(text: String) {
        binding.btnMoreMsg.text = text
    }

    public override fun setListMessageRedPointVisibility(isShow: Boolean) {
        if (isShow) {
            binding.btnMoreMsg.showRedPoint()
        } else {
            binding.btnMoreMsg.hideRedPoint()
        }
    }

    /**
     * A count of 3 shows "3"; zero or a negative count hides the badge and clears its text.
     */
    public override fun setRequestNumView(num: Int) {
        if (num > 0) {
            binding.tvRequestNum.visibility = View.VISIBLE
            binding.tvRequestNum.text = "$num"
        } else {
            binding.tvRequestNum.visibility = View.GONE
            binding.tvRequestNum.text = ""
        }
    }

    /**
     * Lets the host replace the engine in the shared holder after addToParent has run.
     */
    public fun setRtcEngine(rtcEngine: RtcEngine?) {
        RtcEngineHolder.instance.setRtcEngine(rtcEngine)
    }

    override fun updateLetterUnreadCount(unreadCount: Int) {
        if (unreadCount > 0) {
            binding.tvLetterUnread.visibility = View.VISIBLE
            // Caps the badge: 150 shows "99+", 42 shows "42". A count of zero or below only hides
            // the badge and keeps its old text.
            if (unreadCount > 99) {
                binding.tvLetterUnread.text = "99+"
            } else {
                binding.tvLetterUnread.text = "$unreadCount"
            }
        } else {
            binding.tvLetterUnread.visibility = View.GONE
        }
    }

    public override fun getTargetView(): ViewGroup {
        return this;
    }

    /**
     * Always returns true for this bar.
     */
    public override fun isRoomCreator(): Boolean {
        return true;
    }

}
