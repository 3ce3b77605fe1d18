package com.ixriza.xgq.features.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.ui.activitys.room.BlindDateRoomActivity
import com.bramelix.yingsi.ui.activitys.room.RoomLetterSessionListActivity
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomContributionDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomManagerDialog
import com.ixriza.xgq.R
import com.ixriza.xgq.features.room.gift.RoomGiftRankDialog
import com.ixriza.xgq.features.room.music.RoomMusicOptionDialog
import io.agora.rtc.RtcEngine
import kotlin.jvm.JvmOverloads
import unnamed.BlindDateRoomManagerOptLayoutBinding
import unnamed.RoomOptionPanel
import unnamed.RtcEngineHolder
import unnamed.showIf
import unnamed.singleClick

class RoomManagerUserOptionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), RoomOptionPanel {

    private val binding: BlindDateRoomManagerOptLayoutBinding

    var activity: BlindDateRoomActivity? = null

    /**
     * A null value leaves the button visibility unchanged.
     */
    var roomStartInfo: RoomStartEntity? = null
        set(value) {
            field = value

            value?.let {
                val isVoiceRoom = it.roomInfo?.type == 3

                // Room type 3 shows gift rank, music and send gift instead of share
                binding.btnLiveGiftRank.visibility = if (isVoiceRoom) View.VISIBLE else View.GONE
                binding.btnLiveShare.visibility = if (isVoiceRoom.not()) View.VISIBLE else View.GONE
                binding.btnLiveMusic.visibility = if (isVoiceRoom) View.VISIBLE else View.GONE
                binding.btnLiveSendGift.visibility = if (isVoiceRoom) View.VISIBLE else View.GONE
            }
        }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = BlindDateRoomManagerOptLayoutBinding.inflate(layoutInflater, this)

        val padding = resources.getDimensionPixelSize(R.dimen.space_16)
        val bottomOffset = resources.getDimensionPixelSize(R.dimen.space_8)

        // Top padding is zero; only the sides and bottom get spacing.
        setPadding(padding, 0, padding, bottomOffset)

        this.orientation = HORIZONTAL

        // Buttons that go through activity do nothing while it is null, for example after detach.
        binding.btnLiveClose.singleClick {
            activity?.exitRoom()
        }

        binding.btnLiveLetter.singleClick {
            RoomLetterSessionListActivity.start(context)
        }

        binding.btnLiveManager.singleClick {
            activity?.apply {
                BlindDateRoomManagerDialog(context, this, getRoomManagerInfo()).showIf()
            }
        }

        binding.btnLiveInvite.singleClick {
           activity?.showInviteDialog(-1)
        }

        binding.btnLiveRequest.singleClick {
            activity?.showRequestList()
        }

        binding.btnLiveContribution.singleClick {
            activity?.apply {
                BlindDateRoomContributionDialog(context, this).showIf()
            }
        }

        // Share stays hidden until a roomStartInfo whose room type is not 3 is set.
        binding.btnLiveShare.visibility = View.GONE

        binding.btnLiveShare.singleClick {
            activity?.showShareDialog()
        }

        binding.btnLiveSendGift.singleClick {
             activity?.showGiftDialog(null)
        }

        binding.btnLiveMusic.singleClick {
            RoomMusicOptionDialog.show(context)
        }

        binding.btnLiveGiftRank.singleClick {
            activity?.let {
                RoomGiftRankDialog.show(context, it)
            }
        }
    }

    /**
     * Drops the activity and room references on detach. Clearing roomStartInfo here does not
     * change any button visibility.
     */
    override fun onDetachedFromWindow() {
        activity = null
        roomStartInfo = null

        // The engine given to setRtcEngine is held in RtcEngineHolder until this release.
        RtcEngineHolder.release()

        super.onDetachedFromWindow()
    }

    fun setRequestNumView(requestNum: Int) {
        // A zero or negative count hides the badge and clears its text.
        if (requestNum > 0) {
            binding.roomRequestNumText.visibility = View.VISIBLE
            binding.roomRequestNumText.text = requestNum.toString()
        } else {
            binding.roomRequestNumText.visibility = View.GONE
            binding.roomRequestNumText.text = ""
        }
    }

    fun setRtcEngine(rtcEngine: RtcEngine?) {
        RtcEngineHolder.setRtcEngine(rtcEngine)
    }

    fun updateLetterUnreadCount(unreadCount: Int) {
        if (unreadCount > 0) {
            binding.liveLetterUnreadCount.visibility = View.VISIBLE
            // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
            if (unreadCount > 99) {
                binding.liveLetterUnreadCount.text = "99+"
            } else {
                binding.liveLetterUnreadCount.text = unreadCount.toString()
            }
        } else {
            // A hidden badge keeps its last text.
            binding.liveLetterUnreadCount.visibility = View.GONE
        }
    }
}
