/*
 * Turns a room message into one text row announcing a friend request paid for with a gift or with
 * roses. The wording depends on whether the request's target user is the logged-in user. Binding
 * asks UserInfoCache2 to ensure the sender's info, and a click later reads the cached entry for
 * that sender to open the user info dialog.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.core.sp.UserInfoSp

class FriendRequestAdapter(private val mRoomStatus: RoomController) :
    ItemViewBinder<RoomMessageHolder, FriendRequestAdapter.FriendRequestViewHolder>() {


    override fun onBindViewHolder(holder: FriendRequestViewHolder, item: RoomMessageHolder) {
        val roomMessageEntity = item.message
        val nickName = roomMessageEntity.nickName
        val uId = roomMessageEntity.getuId()
        // The `!!` throws if the message has no content.
        val content = roomMessageEntity.content!!
        val user = content.user
        var textContent = ""
        val gift = content.gift
        val count = content.rosesCount
        // A gift's name takes priority; with no gift the roses count is used instead, so 3 gives
        // "3朵玫瑰".
        if (gift != null) {
            textContent = gift.getgName()
        } else {
            textContent = String.format("%d朵玫瑰", count)
        }
        // When the target is the logged-in user, the text invites them to accept; otherwise it
        // names both users.
        if (user.uId == UserInfoSp.getInstance().uid) {
            textContent = String.format(
                "‘%s’已送你%s请求加为好友，点击通过",
                nickName,
                textContent
            )
            holder.text.text = textContent

        } else {
            textContent = String.format(
                "%s已送%s%s请求加为好友",
                nickName,
                user.nickName,
                textContent
            )
            holder.text.text = textContent
        }
        UserInfoCache2.getInstance().ensureUserInfo(uId)
        holder.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                val entity = UserInfoCache2.getInstance().getCachedUserInfo(uId)
                RoomHelper.showUserInfoDialog(v.context, mRoomStatus, entity)
            }
        })

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FriendRequestViewHolder {
        val layout = inflater.inflate(R.layout.text_layout, parent, false)
        return FriendRequestViewHolder(layout)
    }

    class FriendRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = TextLayoutBinding.bind(itemView)

        val text: TextView
            get() = binding.text

    }

}
