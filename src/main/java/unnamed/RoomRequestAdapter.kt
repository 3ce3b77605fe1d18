/*
 * Binds room request records into list rows and handles approving them. Each row shows the
 * applicant's avatar, name, label and apply time, plus an agree button whose look and state follow
 * the record's VIP and agreed flags. A tap on the button goes through handleAgree, which may first
 * ask for confirmation, and then to sendAgreeRequest. On success the callback marks the record
 * agreed, sends an accept message, redraws the parent adapter and posts the new pending count.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomRequestRecordEntity
import com.bramelix.yingsi.core.events.room.RoomRequestNumChangeEvent
import com.bramelix.yingsi.ui.activitys.room.widget.RoomApplyTimeTextView
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.NicknameSexView
import com.bramelix.yingsi.ui.widget.UserLabelTextView

/**
 * adapter is the parent list whose items are counted and redrawn after an approval. roomStatus
 * supplies lastSyncTime for requests and is passed to the user info dialog.
 */
class RoomRequestAdapter(
        private val adapter: RoomRequestRecordAdapter,
        private val roomStatus: RoomController
) : ItemViewBinder<RoomRequestRecordEntity, RoomRequestAdapter.RoomRequestViewHolder>() {

    class RoomRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RoomRequestItemBinding.bind(itemView)

        val avatarLayout: AvatarLayout get() = binding.avatarLayout

        val agreeButton: TextView get() = binding.btnAgree

        val nicknameView: NicknameSexView get() = binding.nickname

        val applyTimeView: RoomApplyTimeTextView get() = binding.roomApplyTimeView

        val userLabelView: UserLabelTextView get() = binding.userLabel
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomRequestViewHolder {
        val itemView = inflater.inflate(R.layout.room_request_item, parent, false)
        return RoomRequestViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RoomRequestViewHolder, item: RoomRequestRecordEntity) {
        val userInfo: UserInfoEntity = item.userInfo

        holder.avatarLayout.setUserInfo(userInfo)
        holder.nicknameView.setUserInfo(userInfo)
        holder.userLabelView.setUserInfo(userInfo)

        // Listeners are set on every bind, replacing those left on a recycled row, so each one
        // captures the current item.
        holder.agreeButton.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                handleAgree(item)
            }
        })

        holder.applyTimeView.setUserApplyTime(userInfo.uId, item.firstTime)

        // Example: a VIP applicant not yet agreed gets the VIP background and an enabled button.
        // The same applicant, once agreed, gets the plain background and a disabled button.
        if (userInfo.isVip == 1 && !item.isAgree) {
            holder.agreeButton.setBackgroundResource(R.drawable.room_request_agree_vip_bg)
        } else {
            holder.agreeButton.setBackgroundResource(R.drawable.room_admin_btn_bg)
        }

        holder.agreeButton.isEnabled = !item.isAgree
        holder.agreeButton.text = if (item.isAgree) "已同意" else "同意"

        holder.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                RoomHelper.showUserInfoDialog(v.context, roomStatus, userInfo)
            }
        })
    }

    /**
     * Counts only RoomRequestRecordEntity items not yet agreed and skips other item types. Three
     * records with one agreed, plus one item of another type, posts 2.
     */
    private fun updatePendingCountInternal() {
        var num = 0
        for (e in adapter.items) {
            if (e is RoomRequestRecordEntity) {
                if (!e.isAgree) {
                    num++
                }
            }
        }

        AppEventBus.getInstance().post(RoomRequestNumChangeEvent(num))
    }

    private fun handleAgree(item: RoomRequestRecordEntity) {
        //处理申请上麦
        //如果自己是会员 或则不存在会员申请 那么直接上麦
        if (item.userInfo.isVip == 1) {
            sendAgreeRequest(item)
            return
        } else {
            // A non-VIP applicant needs confirmation while a VIP request is waiting. If there is
            // no current activity, no dialog is shown and nothing is sent.
            if (adapter.hasPendingVipRequest()) {
                val activity = ActivityTracker.helper.getCurrentActivity()
                if (activity != null) {
                    val dialog: ConfirmDialog = ConfirmDialog3(activity)

                    dialog.setTitle("温馨提示")
                    dialog.setContent(
                        """
                    平台规定会员有优先上麦权
                    还有会员在队列中等待上麦哦，确认先让该用户上麦吗？
                    """.trimIndent()
                    )

                    dialog.setPositiveButton(R.string.confirm)
                    dialog.setNegativeButton(R.string.cancel_button)

                    // Only the positive button sends the request; cancelling leaves the record
                    // unchanged.
                    dialog.setPositiveCallback {
                        sendAgreeRequest(item)
                        true
                    }
                    dialog.show()
                }
            } else {
                sendAgreeRequest(item)
            }
        }
    }

    /**
     * The callback keeps this same record object, so its success changes the object that was
     * bound.
     */
    private fun sendAgreeRequest(item: RoomRequestRecordEntity) {
        val uId: Int = item.userInfo.uId
        RoomRequests.approveRoomApplyUp(
            roomStatus.lastSyncTime,
            uId,
            item.ruarId,
            RoomRequestAgreeCallback(
            item,
            this@RoomRequestAdapter,
            uId
        ))
    }

    internal class RoomRequestAgreeCallback(
        private val item: RoomRequestRecordEntity,
        private val requestAdapter: RoomRequestAdapter,
        private val userId: Int
    ) :
        ApiCallback<Any?> {

        /**
         * Marks the record agreed before redrawing and recounting, so both see the new state.
         */
        override fun onSuccess(code: Int, message: String, data: Any?) {
            item.isAgree = true

            GiftAndRoomMessages.sendBlindDateAccept(
                requestAdapter.roomStatus.lastSyncTime,
                userId,
                item.ruarId
            )

            //刷新
            requestAdapter.adapter.notifyDataSetChanged()
            requestAdapter.updatePendingCountInternal()
        }

        /**
         * The record stays unagreed, so its button remains enabled for another try.
         */
        override fun onError(throwable: Throwable) {
            ToastUtils.showAppToast(throwable.message)
        }
    }
}
