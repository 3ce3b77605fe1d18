/*
 * Renders a room row announcing that a user created a group, and opens that user's info dialog on
 * tap. User info is requested from UserInfoCache2 during binding so the cached copy can be read
 * when the row is clicked.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class RoomWelcomeAdapter(private val mRoomStatus: RoomController) : ItemViewBinder<RoomWelcomeItem, RoomWelcomeAdapter.RoomWelcomeViewHolder>() {
    class RoomWelcomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RoomWelcomeBinding.bind(itemView)

        val text: TextView
            get() = binding.text
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomWelcomeViewHolder {
        val view = inflater.inflate(R.layout.room_welcome, parent, false)
        return RoomWelcomeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoomWelcomeViewHolder, item: RoomWelcomeItem) {
        // content is asserted non-null, so a welcome item without content throws here.
        val text = String.format("%s创建了群组：%s，快加群跟女嘉宾互动吧~", item.message.nickName, item.message.content!!.group.name)
        holder.text.text = text
        // The click handler reads whatever UserInfoCache2 holds at tap time for this uId.
        UserInfoCache2.getInstance().ensureUserInfo(item.message.getuId())
        // Each bind sets a new listener, so a recycled row opens the current item's user.
        holder.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                val user = UserInfoCache2.getInstance().getCachedUserInfo(item.message.getuId())
                RoomHelper.showUserInfoDialog(v.context, mRoomStatus, user)
            }
        })
    }
}
