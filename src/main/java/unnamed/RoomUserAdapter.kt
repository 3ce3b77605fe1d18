/*
 * Binds each room member row in a multitype list, showing its seat label and mic state along with
 * moderation buttons, and sends the requests those buttons trigger. onBindViewHolder reads seat
 * data from the RoomController's roomInfo and per-uid chat state from the RoomManagerAdapter. It
 * then wires clicks to kickOutUser, showTakeDownDialog, toggleChatDisable and toggleMicrophone.
 * The kick, take-down and chat methods first add the uid to a pending list so repeat taps are
 * ignored, and remove it in both the failure and success callbacks. On success they update adapter
 * state, post an EventBus event and send a room message through GiftAndRoomMessages.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.events.room.RoomChatDisableEvent
import com.bramelix.yingsi.core.events.room.RoomChatEnableEvent
import com.bramelix.yingsi.core.events.room.RoomDownUserEvent
import com.bramelix.yingsi.core.events.room.RoomKickOutEvent
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.UserLabelTextView

/**
 * Nothing ever removes entries from the kicked and taken-down lists, so once an action succeeds,
 * that user's row stays disabled for as long as this binder lives, across any number of rebinds.
 */
class RoomUserAdapter(private val mRoomStatus: RoomController, private val mAdapter: RoomManagerAdapter) :
    ItemViewBinder<UserInfoEntity, RoomUserAdapter.RoomUserViewHolder>() {
    /**
     * Uids whose kick succeeded; checked on bind to render the kick button as done and disabled.
     */
    private val kickedUids = mutableListOf<Int>()
    /**
     * Uids whose take-down succeeded; checked on bind to render the take-down button as done and
     * disabled.
     */
    private val takenDownUids = mutableListOf<Int>()
    // uids whose request is still in flight, to ignore repeated clicks
    private val chatDisablePendingUids = mutableListOf<Int>()
    /**
     * In-flight guard for kickOutUser; the entry is removed on failure too, so a failed kick can
     * be retried.
     */
    private val kickOutPendingUids = mutableListOf<Int>()
    /**
     * In-flight guard for takeDownUser, cleared in both callbacks like the others.
     */
    private val takeDownPendingUids = mutableListOf<Int>()
    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomUserViewHolder {
        val inflate: View = inflater.inflate(R.layout.user_item, parent, false)
        return RoomUserViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RoomUserViewHolder, item: UserInfoEntity) {
        holder.avatarLayout.setUserInfo(item)
        holder.nicknameView.setText(item.nickName)
        holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0,0,item.genderIcon,0)
        holder.userLabel.setUserInfo(item)
        // Owner and angel seats get fixed single-character labels; any other seat shows the number
        // RoomUserMapper derives from roomInfo and roomPos.
        val roomPos = item.roomPos
        if (RoomHelper.isOwnerSeat(roomPos)) {
            holder.userIndexView.setText("管")
        } else if (RoomHelper.isAngelSeat(roomPos)) {
            holder.userIndexView.setText("贵")
        } else {
            val generatedNumber = RoomUserMapper.toSeatNumber(mRoomStatus.roomInfo, roomPos)
            holder.userIndexView.setText(generatedNumber.toString())
        }
        // INVISIBLE keeps the button's space in the row, so the layout does not shift; its text
        // and listener are still bound below.
        if (item.roomIndex==0){
            holder.takeDownButton.visibility=View.INVISIBLE
        }else{
            holder.takeDownButton.visibility=View.VISIBLE
        }
        // The chat button label is taken from the RoomManagerAdapter's per-uid chat state, not
        // from a list kept here.
        if (mAdapter.isChatDisabled(item.uId)) {
            holder.chatDisableButton.setText("禁言")
        } else {
            holder.chatDisableButton.setText("取消禁言")
        }
        // Rows are recycled, so both branches set text and enabled state; without the else a
        // reused holder would keep a previous user's disabled button. The if branch leaves any old
        // listener in place, but the disabled button does not deliver clicks.
        if (kickedUids.contains(item.uId)) {
            holder.kickOutButton.setText("已踢出房间")
            holder.kickOutButton.isEnabled = false
        } else {
            holder.kickOutButton.setText("踢出房间")
            holder.kickOutButton.isEnabled = true
            // The listener captures this bind's item, so it has to be reattached on every bind.
            holder.kickOutButton.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                  kickOutUser(item)
                }
            })
        }

        if (takenDownUids.contains(item.uId)) {
            holder.takeDownButton.setText("已下麦")
            holder.takeDownButton.isEnabled = false
        } else {
            holder.takeDownButton.setText("下麦")
            holder.takeDownButton.isEnabled = true
            holder.takeDownButton.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    showTakeDownDialog(item)
                }
            })
        }
        // The chat, row and mic listeners are set on every bind regardless of state.
        holder.chatDisableButton.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                toggleChatDisable(item)
            }
        })
        holder.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                RoomHelper.showUserInfoDialog(v.context, mRoomStatus, item)
            }
        })
        // Background and icon are both switched together so a recycled row never mixes the open
        // and closed looks.
        if (isMicrophoneFree(item)) {
            holder.microphoneButton.setBackgroundResource(com.bramelix.yingsi.R.drawable.bg_round_12dp_with_transparent)
            holder.microphoneIcon.setImageResource(com.bramelix.yingsi.R.drawable.ico_room_seat_open)
        } else {
            holder.microphoneButton.setBackgroundResource(com.bramelix.yingsi.R.drawable.bg_round_12dp_with_gray)
            holder.microphoneIcon.setImageResource(com.bramelix.yingsi.R.drawable.ico_room_seat_close)
        }
        holder.microphoneButton.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                toggleMicrophone(item)
            }
        })
    }

    /**
     * Hands the voice change to RoomHelper and redraws the whole list in its completion lambda.
     */
    private fun toggleMicrophone(item: UserInfoEntity) {
        RoomHelper.requestVoiceSetChange(mRoomStatus, item) {
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the confirmation in ActivityTracker's current activity; takeDownUser runs only from
     * the positive button.
     */
    private fun showTakeDownDialog(item: UserInfoEntity) {
        val nickname = "确定将对方下麦吗？"
        ConfirmDialog3(ActivityTracker.currentActivity())
            .setContent(nickname)
            .setTitle("")
            .setPositiveCallback {
                takeDownUser(item)
                true
            }
            .setPositiveButton(R.string.str_confirm)
            .setNegativeButton(R.string.str_cancel)
            .show()
    }

    /**
     * Returns early when RoomHelper.checkNotPlayingGameOnce(true) is false, and again when a
     * request for this uid is already pending.
     */
    fun takeDownUser(entity: UserInfoEntity) {
        if (!RoomHelper.checkNotPlayingGameOnce(true)) {
            return
        }
        val uId = entity.uId
        if (takeDownPendingUids.contains(uId)) {
            return
        }
        takeDownPendingUids.add(uId)
        // As in the other request methods, the controller's lastSyncTime is passed as the first
        // argument.
        RoomRequests.unmuteRoomUser(mRoomStatus.lastSyncTime, uId,
            object : ApiCallback<Any> {
            override fun onFailure(throwable: Throwable) {
                takeDownPendingUids.remove(uId)
                ToastUtils.showAppToast(throwable.message)
            }
            // The uid is recorded in takenDownUids before notifyDataSetChanged, so the rebind
            // already shows the disabled state; the event and room message follow.
            override fun onSuccess(code: Int, message: String, data: Any?) {
                takeDownPendingUids.remove(uId)
                takenDownUids.add(uId)
                mAdapter.markTakenDown(entity)
                mAdapter.notifyDataSetChanged()
                EventBus.getDefault().post(RoomDownUserEvent(entity))
                GiftAndRoomMessages.sendBlindDateQuit(
                    mRoomStatus.lastSyncTime,
                    uId,
                    entity.nickName
                )
            }
        })
    }

    /**
     * Branches on mAdapter.isChatDisabled(uId); each branch has its own RoomRequests call, adapter
     * mark method, EventBus event and room message. The pending entry is added before branching
     * and cleared in both callbacks of both branches.
     */
    fun toggleChatDisable(entity: UserInfoEntity) {
        val uId = entity.uId
        if (chatDisablePendingUids.contains(uId)) {
            return
        }
        chatDisablePendingUids.add(uId)
        if (mAdapter.isChatDisabled(uId)) {
            RoomRequests.kickRoomUser(mRoomStatus.lastSyncTime, uId,
                object : ApiCallback<Any> {
                    override fun onFailure(throwable: Throwable) {
                        chatDisablePendingUids.remove(uId)
                        ToastUtils.showAppToast(throwable.message)
                    }

                    override fun onSuccess(code: Int, message: String, data: Any?) {
                        mAdapter.markChatDisabled(uId)
                        chatDisablePendingUids.remove(uId)
                        EventBus.getDefault().post(RoomChatDisableEvent(uId))
                        GiftAndRoomMessages.sendChatDisable(
                            mRoomStatus.lastSyncTime,
                            uId,
                            entity.nickName
                        )
                    }
                })
        } else {
            RoomRequests.setRoomUserBanned(mRoomStatus.lastSyncTime, uId,
                object : ApiCallback<Any> {
                override fun onFailure(throwable: Throwable) {
                    chatDisablePendingUids.remove(uId)
                    ToastUtils.showAppToast(throwable.message)
                }
                override fun onSuccess(code: Int, message: String, data: Any?) {
                    mAdapter.markChatEnabled(uId)
                    chatDisablePendingUids.remove(uId)
                    EventBus.getDefault().post(RoomChatEnableEvent(uId))
                    GiftAndRoomMessages.sendChatEnable(
                        mRoomStatus.lastSyncTime,
                        uId,
                        entity.nickName
                    )
                }
            })
        }
    }

    /**
     * Looks up the seat's mic value from roomInfo using the item's roomPos.
     */
    private fun isMicrophoneFree(item: UserInfoEntity): Boolean {
        val roomPos = item.roomPos
        val roomSeatUId = RoomUserMapper.mapSeatVoice(mRoomStatus.roomInfo, roomPos)
        // A seat whose mic state is 0 (open) counts as free, which selects the open icon and background.
        return roomSeatUId == 0
    }

    /**
     * Unlike takeDownUser there is no game check here and no confirmation dialog; only the pending
     * guard stops repeat taps.
     */
    fun kickOutUser(entity: UserInfoEntity) {
        val uId = entity.uId
        if (kickOutPendingUids.contains(uId)) {
            return
        }
        kickOutPendingUids.add(uId)
        RoomRequests.clearRoomUser(mRoomStatus.lastSyncTime, uId, object : ApiCallback<Any> {
            override fun onFailure(throwable: Throwable) {
                kickOutPendingUids.remove(uId)
                ToastUtils.showAppToast(throwable.message)
            }

            override fun onSuccess(code: Int, message: String, data: Any?) {
                kickOutPendingUids.remove(uId)
                // Adding to kickedUids before notifyDataSetChanged makes the rebind show the
                // disabled kicked state, e.g. the button turns to its done text and rejects
                // clicks.
                kickedUids.add(uId)
                mAdapter.notifyDataSetChanged()
                EventBus.getDefault().post(RoomKickOutEvent(uId))
                GiftAndRoomMessages.sendKickOut(mRoomStatus.lastSyncTime, uId, entity.nickName)
            }
        })
    }

    /**
     * Exposes binding views under role names; the layout ids differ from their use, e.g.
     * chatDisableButton is timeText, kickOutButton is contentText and takeDownButton is
     * statusText.
     */
    class RoomUserViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: UserItemBinding
        init {
            // The binding is created once per holder, so every accessor below reads views from the
            // same inflated row.
            binding = UserItemBinding.bind(itemView)
        }

        val avatarLayout: AvatarLayout
            get() = binding.avatarLayout
        val nicknameView: TextView
            get() = binding.nameText
        val userLabel: UserLabelTextView
            get() = binding.userLabel
        val microphoneButton: FrameLayout
            get() = binding.badgeContainer
        val microphoneIcon: ImageView
            get() = binding.badgeImage
        val chatDisableButton: TextView
            get() = binding.timeText
        val kickOutButton: TextView
            get() = binding.contentText
        val userIndexView: TextView
            get() = binding.countText

        val takeDownButton: TextView
            get() =binding.statusText

    }
}
