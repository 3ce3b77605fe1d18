/*
 * Binds each room manager's UserInfoEntity to a row inside the RoomManagerListAdapter and handles
 * removing that manager. Tapping a row opens the user info dialog; tapping the remove button,
 * hidden for the room creator, asks for confirmation and then calls removeManager. removeManager
 * shows a loading dialog and sends the request. Only on success does it update the room's manager
 * list, the host adapter, event subscribers and the room messages; on failure it dismisses the
 * dialog and toasts the error.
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
import com.bramelix.yingsi.core.events.room.RoomRemoveManagerEvent
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.NicknameSexView
import com.bramelix.yingsi.ui.widget.UserLabelTextView

/**
 * 管理员列表
 */
class ManagerListAdapter(private val mAdapter: RoomManagerListAdapter, private val mRoomStatus: RoomController) :
    ItemViewBinder<UserInfoEntity, ManagerListAdapter.UserViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UserViewHolder {
        return UserViewHolder(inflater.inflate(R.layout.item_room_manager_user_info, parent, false))
    }

    override fun onBindViewHolder(holder: UserViewHolder, entity: UserInfoEntity) {
        holder.getAvatarLayout().setUserInfo(entity)
        holder.getNicknameView().setUserInfo(entity)
        holder.getUserLabelView().setUserInfo(entity)

        // Both branches set visibility because holders are recycled; setting only GONE would leave
        // a reused row's button hidden for a non-creator.
        if (mRoomStatus.isRoomCreator(entity.uId)) {
            holder.getRemoveButton().setVisibility(View.GONE)
        } else {
            holder.getRemoveButton().setVisibility(View.VISIBLE)
        }

        // Listeners are reassigned on each bind, so the captured entity always matches the row
        // currently shown.
        holder.getRemoveButton().setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                showRemoveConfirm(entity)
            }
        })

        holder.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                RoomHelper.showUserInfoDialog(v.getContext(), mRoomStatus, entity)
            }
        })
    }

    /**
     * 展示移除确认
     *
     * @param entity entity
     */
    fun showRemoveConfirm(entity: UserInfoEntity) {
        // The dialog is built on ActivityTracker's top activity, not on the row's view context.
        val dialog: ConfirmDialog = ConfirmDialog3(ActivityTracker.getTopActivity())
        dialog.setTitle("确定将对方移除房间管理员队列吗？")
        dialog.setContent("")
        dialog.setNegativeButton(R.string.cancel)
        dialog.setPositiveButton(R.string.confirm)
        dialog.setPositiveCallback { onRemoveConfirmed(entity) }
        dialog.show()
    }

    /**
     * 确认移除
     */
    private fun onRemoveConfirmed(entity: UserInfoEntity): Boolean {
        removeManager(entity)
        return true
    }

    fun removeManager(entity: UserInfoEntity) {
        LoadingDialog.show(ActivityTracker.getTopActivity())

        // The request sends the room's lastSyncTime and the user's uId; neither callback reads the
        // returned code, message or data.
        RoomRequests.setRoomUserOption(
            mRoomStatus.lastSyncTime,
            entity.uId,
            object : ApiCallback<Any?> {
                // On failure nothing local changes: the row and the manager list stay as they
                // were.
                override fun onFailure(throwable: Throwable) {
                    LoadingDialog.dismiss()
                    ToastUtils.showAppToast(throwable.message)
                }

                override fun onSuccess(code: Int, message: String, data: Any?) {
                    LoadingDialog.dismiss()

                    // Local state changes only after the server confirms. The order is: drop the
                    // user from the room's manager list, drop the row, post RoomRemoveManagerEvent,
                    // then send the removal message with lastSyncTime.
                    mRoomStatus.roomStartInfo.removeManager(entity.uId)
                    mAdapter.removeItem(entity)

                    EventBusHelper.getDefault().post(RoomRemoveManagerEvent(entity))
                    GiftAndRoomMessages.sendManagerRemove(mRoomStatus.lastSyncTime, entity)
                }
            })
    }

    /**
     * The view binding is bound once per holder, so each getter is a plain field read.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemRoomManagerUserInfoBinding

        init {
            binding = ItemRoomManagerUserInfoBinding.bind(itemView)
        }

        fun getAvatarLayout(): AvatarLayout {
            return binding.avatarLayout
        }

        fun getRemoveButton(): TextView {
            return binding.btnRemove
        }

        fun getNicknameView(): NicknameSexView {
            return binding.nickname
        }

        fun getUserLabelView(): UserLabelTextView {
            return binding.userLabelView
        }
    }
}
