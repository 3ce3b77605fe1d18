package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import me.drakeet.multitype.ItemViewBinder

/**
 * Room message row for a user becoming an angel: the user's nickname followed by the message text.
 */
class RoomMessageHolder2Adapter(private val roomStatus: RoomController) :
    ItemViewBinder<RoomMessageHolder2, RoomChatAdapter.MessageViewHolder>() {

    override fun onBindViewHolder(holder: RoomChatAdapter.MessageViewHolder, item: RoomMessageHolder2) {
        val text = item.message.content?.text
        val user = item.message.content?.user
        if (text.isNullOrEmpty() || user == null) {
            holder.textView.text = null
            return
        }
        holder.textView.text = buildString {
            append(user.nickName)
            append(text)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomChatAdapter.MessageViewHolder {
        return RoomChatAdapter.MessageViewHolder(ItemTextBinding.inflate(inflater, parent, false))
    }
}
