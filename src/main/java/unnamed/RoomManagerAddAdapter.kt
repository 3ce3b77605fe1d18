/*
 * Binds a user row for choosing room managers: avatar, nickname, label, and an add button that is
 * disabled when the room start info already lists the user as a manager. Tapping the row opens a
 * user info dialog; tapping the button calls addManager, which shows a loading dialog and sends
 * the request. On success it records the manager, refreshes the user, rebinds the member adapter
 * and announces the change over the event bus and as a room message. On failure it shows the error
 * message.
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
import com.bramelix.yingsi.core.bo.home.UserFriendEntity
import com.bramelix.yingsi.core.events.room.RoomAddManagerEvent
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.NicknameSexView
import com.bramelix.yingsi.ui.widget.UserLabelTextView

class RoomManagerAddAdapter(
    private val mAdapter: RoomMemberAdapter,
    private val mRoomStatus: RoomController
) : ItemViewBinder<UserFriendEntity, RoomManagerAddAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemUserFriendBinding.bind(itemView)

        val avatarLayout: AvatarLayout get() = binding.avatarLayout
        val addButton: TextView get() = binding.btnAddManager
        val nicknameView: NicknameSexView get() = binding.nickname
        val userLabelView: UserLabelTextView get() = binding.userLabel
    }

    override fun onBindViewHolder(holder: ViewHolder, entity: UserFriendEntity) {
        val userInfo = entity.userInfo
        holder.apply {
            this.avatarLayout.setUserInfo(userInfo)
            this.nicknameView.setUserInfo(userInfo)
            this.userLabelView.setUserInfo(userInfo)

            // Both branches set the enabled state and the text, because recycled holders may carry
            // another user's state.
            val isManager = mRoomStatus.roomStartInfo.isManager(userInfo.uId)
            if (isManager) {
                addButton.isEnabled = false
                addButton.text = "已添加"
            } else {
                addButton.isEnabled = true
                addButton.text = "添加"
            }

            // Listeners are replaced on each bind so that they capture the user of the current
            // row.
            addButton.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    addManager(userInfo)
                }
            })

            itemView.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    RoomHelper.showUserInfoDialog(v.context, mRoomStatus, userInfo)
                }
            })
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_user_friend, parent, false)
        return ViewHolder(view)
    }

    fun addManager(user: UserInfoEntity) {
        // The dialog opens on the tracked current activity, and both callbacks dismiss it.
        LoadingDialog.show(ActivityTracker.currentActivity())
        //向服务器请求增加做馆主请求
        RoomRequests.setRoomManagerOpt(mRoomStatus.lastSyncTime, user.uId, object :
            ApiCallback<Any?> {
            override fun onFailure(throwable: Throwable) {
                LoadingDialog.dismiss()
                ToastUtils.showAppToast(throwable.message)
            }

            override fun onSuccess(code: Int, message: String, data: Any?) {
                LoadingDialog.dismiss()
                ToastUtils.showAppToast("添加成功")
                // The room's manager list records the new manager before the member list is
                // notified, so rebinding rows read the updated state.
                mRoomStatus.roomStartInfo.addManager(user.uId)
                mRoomStatus.refreshUser(user.uId)
                mAdapter.notifyDataSetChanged()
                //发送
                AppEventBus.getDefault()
                    .post(RoomAddManagerEvent(user))
                // The room message uses lastSyncTime, the same value passed to the request.
                GiftAndRoomMessages.sendManagerAdd(mRoomStatus.lastSyncTime, user)
            }
        })
    }
}
