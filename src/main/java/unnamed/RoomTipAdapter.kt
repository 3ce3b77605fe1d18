package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import me.drakeet.multitype.ItemViewBinder

/** Room message row of the tip kind: the message text. */
class RoomTipAdapter(private val roomStatus: RoomController) :
    ItemViewBinder<RoomTipMessage, RoomChatAdapter.MessageViewHolder>() {

    override fun onBindViewHolder(holder: RoomChatAdapter.MessageViewHolder, item: RoomTipMessage) {
        holder.textView.text = item.message.content?.text
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomChatAdapter.MessageViewHolder {
        return RoomChatAdapter.MessageViewHolder(ItemTextBinding.inflate(inflater, parent, false))
    }
}
