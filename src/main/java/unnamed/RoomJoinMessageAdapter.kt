/*
 * Binds join-notice items in a MultiType list. Each row reads "<nickname>成功加入了“<group>”群聊",
 * meaning the nickname successfully joined that group chat, and a tap opens a user-info dialog.
 * Binding asks UserInfoCache2 to ensure the sender's info, and the tap handler reads the cached
 * entry only when clicked, so the dialog gets whatever the cache holds at that moment.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R

class RoomJoinMessageAdapter(private val mRoomStatus: RoomController) :
    ItemViewBinder<RoomJoinMessageItem, RoomJoinMessageAdapter.JoinMessageViewHolder>() {

    override fun onBindViewHolder(
        holder: JoinMessageViewHolder,
        item: RoomJoinMessageItem
    ) {
        // content!! throws NullPointerException when a join message has no content, so such items
        // must not reach this binder.
        val message =
            java.lang.String.format(
                "%s成功加入了“%s”群聊",
                item.message.nickName,
                item.message.content!!
                    .group.name
            )
        val textView = holder.textView
        textView.text = message
        UserInfoCache2.getInstance().ensureUserInfo(item.message.getuId())
        holder.itemView.setOnClickListener(object :
            ViewClickListener() {
            override fun onViewClick(v: View) {
                val userInfo = UserInfoCache2.getInstance().getCachedUserInfo(
                    item.message.getuId()
                )
                RoomHelper.showUserInfoDialog(v.context, mRoomStatus, userInfo)
            }
        })
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): JoinMessageViewHolder {
        val itemView =
            inflater.inflate(R.layout.item_room_join_message, parent, false)

        return JoinMessageViewHolder(itemView)
    }

    class JoinMessageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder in init, and later binds reuse it.
         */
        val binding: ItemRoomJoinMessageBinding

        init {
            binding = ItemRoomJoinMessageBinding.bind(itemView)
        }

        val textView: TextView
            get() = binding.text
    }
}
