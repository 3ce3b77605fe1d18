/*
 * Renders a room comment message as one RecyclerView row through the multitype ItemViewBinder.
 * onCreateViewHolder inflates the row layout, and the holder wraps its view binding and exposes
 * the child widgets through getters. onBindViewHolder shows a reduced row when the message has no
 * user info. Otherwise it sets the title, achievement, admin and super-user widgets from the
 * user's flags and from the room controller's creator and mic checks. Visibility is written on
 * every bind because RecyclerView reuses holders, so a view hidden for one item would otherwise
 * stay hidden for the next.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.core.bo.room.RoomCommentMessage
import com.bramelix.yingsi.ui.activitys.room.widget.RoomMessageCommentTextView
import com.bramelix.yingsi.ui.activitys.room.widget.RoomMessageUserMedalView
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserAchievementView
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserTitleBar
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.GenderImageView
import com.bramelix.yingsi.ui.widget.UserLabelTextView

/**
 * mRoomStatus answers the creator and mic checks and is passed on to the comment text and the user
 * dialog.
 */
class CommentMessageAdapter(
    private val mRoomStatus: RoomController
) : ItemViewBinder<RoomCommentMessage, CommentMessageAdapter.MessageViewHolder>() {

    val viewType: Int = 1

    override fun onBindViewHolder(holder: MessageViewHolder, item: RoomCommentMessage) {
        val userInfo = item.userInfo
        // Without user info only the nickname and text are shown: the avatar is cleared and the
        // label, admin, title, achievement and gender widgets are hidden.
        if (userInfo == null) {
            holder.userLabelsLayout.visibility = View.GONE
            holder.messageText.setUserCommentText(item.nickName, item.text)
            holder.avatarLayout.setUserInfo(null)
            holder.adminIcon.visibility = View.GONE
            holder.userTitleBar.visibility = View.GONE
            holder.userAchievement.visibility = View.GONE
            holder.genderImageView.visibility = View.GONE
        } else {
            holder.userLabelsLayout.visibility = View.VISIBLE
            holder.avatarLayout.setUserInfo(userInfo)
            holder.userMedalView.setUserInfo(item.userInfo)
            holder.userLabel.setUserInfo(item.userInfo)
            holder.messageText.setUserInfo(mRoomStatus, item.userInfo, item.atUser, item.text)
            holder.genderImageView.setUserInfo(userInfo)

            // 显示头衔或成就
            Logger.log("userInfo: " + userInfo.nickName + ", titleSet: " + userInfo.titleSet)
            // The title bar starts hidden. In the isShowFloat branch it is handed the title set,
            // and this method does not show it again.
            holder.userTitleBar.visibility = View.GONE
            // isShowFloat chooses a title over an achievement. When it is false, the achievement
            // view gets the type and user and decides its own content.
            if (userInfo.isShowFloat) {
                holder.userTitleBar.setUserTitleSet(userInfo.titleSet)
                holder.userAchievement.visibility = View.GONE
            } else {
                holder.userAchievement.setAchievementUser(item.achievementType, item.achievementUserInfo)
            }

            // 如果该用户是房主或者麦上用户，则显示管理员标识
            if (mRoomStatus.isRoomCreator(userInfo.uId) || mRoomStatus.isUserOnMic(userInfo.uId)) {
                holder.adminIcon.visibility = View.VISIBLE
            } else {
                holder.adminIcon.visibility = View.GONE
            }

            // 如果是后台用户，则显示超级管理员标签
            if (userInfo.getIsSys() == 1) {
                holder.superUserLabel.visibility = View.VISIBLE
                holder.userMedalView.visibility = View.GONE
                holder.userLabel.visibility = View.GONE
                holder.userAchievement.visibility = View.GONE
                holder.userTitleBar.visibility = View.GONE
                holder.genderImageView.visibility = View.GONE
            } else {
                holder.genderImageView.visibility = View.VISIBLE
                holder.superUserLabel.visibility = View.GONE
            }
        }

        // The listener is replaced on each bind and captures this item's userInfo, which may be
        // null, so the dialog always gets the user of the current row.
        holder.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                RoomHelper.showUserInfoDialog(v.context, mRoomStatus, userInfo)
            }
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MessageViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val viewHolder = inflater.inflate(R.layout.room_message_item2, parent, false)
        return MessageViewHolder(viewHolder)
    }

    /**
     * Getter names differ from the binding fields they read (adminIcon is avatarImage,
     * superUserLabel is nicknameText), so edits to the layout must keep these mappings.
     */
    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: RoomMessageItemBinding = RoomMessageItemBinding.bind(itemView)

        val userLabelsLayout: View get() = binding.medalContainer
        val avatarLayout: AvatarLayout get() = binding.avatarLayout
        val genderImageView: GenderImageView get() = binding.genderImage
        val superUserLabel: TextView get() = binding.nicknameText
        val userMedalView: RoomMessageUserMedalView get() = binding.medalView
        val adminIcon: ImageView get() = binding.avatarImage
        val messageText: RoomMessageCommentTextView get() = binding.commentText
        val userLabel: UserLabelTextView get() = binding.userLabel
        val userAchievement: RoomUserAchievementView get() = binding.achievementView
        val userTitleBar: RoomUserTitleBar get() = binding.titleBar

    }
}
