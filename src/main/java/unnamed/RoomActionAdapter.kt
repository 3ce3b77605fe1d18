package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import me.drakeet.multitype.ItemViewBinder

/** Room message row of the action kind: the message text. */
class RoomActionAdapter(private val roomStatus: RoomController) :
    ItemViewBinder<RoomActionMessage, RoomChatAdapter.MessageViewHolder>() {

    override fun onBindViewHolder(holder: RoomChatAdapter.MessageViewHolder, item: RoomActionMessage) {
        holder.textView.text = item.message.content?.text
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomChatAdapter.MessageViewHolder {
        return RoomChatAdapter.MessageViewHolder(ItemTextBinding.inflate(inflater, parent, false))
    }
}
