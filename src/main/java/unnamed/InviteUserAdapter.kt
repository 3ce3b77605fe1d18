/*
 * Binds room invite rows and sends invite requests for users to take a mic seat. Each row shows
 * the user's avatar, name, labels and couple badge, plus free and charged invite buttons. Those
 * buttons pass isPay 0 or 1 into inviteWithConfirm. In a blind date room, inviting a user who has
 * a couple first shows a confirmation dialog; otherwise the invite is sent at once. sendInvite
 * calls RoomRequests with the room's lastSyncTime, and InviteResultCallback turns a successful
 * reply into a batch invite room message.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomBatchInviteItemEntity
import com.bramelix.yingsi.core.bo.room.RoomInviteUserItemEntity
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserInTextView
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.UserLabelTextView

/**
 * 邀请用户上麦
 */
class InviteUserAdapter(private val mRoomStatus: RoomController) : ItemViewBinder<RoomInviteUserItemEntity, InviteUserAdapter.InviteViewHolder>() {
    fun inviteWithConfirm(userInfo: UserInfoEntity, isPay: Int) {
        // The dialog appears only when both conditions hold: the room is a blind date room and the
        // user is in a couple. It warns that the other guest seat will then be limited to that
        // user's partner.
        if (RoomStateUtils.isBlindDateRoom(mRoomStatus.getRoomStartInfo()) && userInfo.isHasCouple) {
            val dialog: ConfirmDialog = ConfirmDialog3(
                ActivityTracker.getActivity()
            )
            dialog.setTitle("温馨提示")
            dialog.setContent("一旦成功邀请认证情侣中的一方，则另一个嘉宾位只能为该嘉宾的情侣对象。")
            dialog.setNegativeButton(R.string.string_cancel)
            dialog.setPositiveButton("确定邀请")
            dialog.setPositiveCallback {
                sendInvite(userInfo, isPay)
                true
            }
            dialog.show()
        } else {
            sendInvite(userInfo, isPay)
        }
    }

    /**
     * isPay is forwarded unchanged: 0 for the free button and 1 for the charged one.
     */
    fun sendInvite(userInfo: UserInfoEntity, isPay: Int) {
        RoomRequests.getRoomInvitePayItem(
            mRoomStatus!!.lastSyncTime, userInfo.uId, isPay, InviteResultCallback(
                userInfo, this
            )
        )
    }

    override fun onBindViewHolder(holder: InviteViewHolder, item: RoomInviteUserItemEntity) {
        val userInfo = item.userInfo

        holder.avatarLayout.setUserInfo(userInfo)
        holder.nicknameView.text = userInfo.nickName
        holder.nicknameView
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, userInfo.getGenderIcon(), 0)
        holder.roomUserInState.setUserId(userInfo.getuId())
        holder.userLabel.setUserInfo(userInfo)
        holder.coupleLabel.visibility = if (userInfo.isHasCouple) View.VISIBLE else View.GONE
        // Each invite button is shown only when its flag from the server equals exactly 1; any
        // other value hides it.
        holder.inviteFreeButton.visibility = if (item.btnFree == 1) View.VISIBLE else View.GONE
        holder.inviteFreeButton.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                inviteWithConfirm(userInfo, 0)
            }
        })

        holder.inviteCostButton.visibility = if (item.btnCharge == 1) View.VISIBLE else View.GONE
        holder.inviteCostButton.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                inviteWithConfirm(userInfo, 1)
            }
        })
        // Tapping the row outside the buttons opens the user info dialog for that user.
        holder.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                RoomHelper.showUserInfoDialog(v.getContext(), mRoomStatus, userInfo)
            }
        })
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): InviteViewHolder {
        val itemView = inflater.inflate(R.layout.invite_user_item, parent, false)
        return InviteViewHolder(itemView)
    }

    /**
     * Holds the invited user so the reply can be tagged with that user's id before the room
     * message is built.
     */
    class InviteResultCallback(
        private val userInfo: UserInfoEntity,
        private val adapter: InviteUserAdapter
    ) : ApiCallback<RoomBatchInviteItemEntity?> {
        public override fun onSuccess(
            code: Int,
            message: String,
            data: RoomBatchInviteItemEntity?
        ) {
            // A success with no data shows no toast and sends no message.
            if (data == null) {
                return
            }

            ToastUtils.showAppToast("已邀请")
            // Stamps the invited user's id on the reply before it is used to build the batch
            // invite message.
            data.uId = userInfo.uId
            GiftAndRoomMessages.buildBatchInviteMessage(adapter.mRoomStatus!!.lastSyncTime, data)
        }

        /**
         * Failures are reported under an analytics type and the exception message is shown as a
         * toast.
         */
        public override fun onFailure(throwable: Throwable) {
            UmengAnalytics.reportThrowableWithType(throwable, "邀请上麦")
            ToastUtils.showAppToast(throwable.message)
        }
    }

    class InviteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The binding is created once per holder; every property below reads from it.
             */
            val binding:InviteUserItemBinding= InviteUserItemBinding.bind(itemView);
        val avatarLayout: AvatarLayout
            get() = binding.avatarLayout

        val nicknameView: TextView
            get() = binding.nickname
        val coupleLabel: TextView
            get() = binding.coupleLabel
        val roomUserInState: RoomUserInTextView
            get() = binding.roomUserInState
        val inviteFreeButton: TextView
            get() = binding.btnInviteFree
        val inviteCostButton: TextView
            get() = binding.btnInviteCost
        val userLabel: UserLabelTextView
            get() =binding.userLabel
    }
}
