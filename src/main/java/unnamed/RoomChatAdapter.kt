/*
 * Multitype binder that shows each prize message as a single line of text: the sender's nickname
 * followed by the message text, in a view inflated from ItemTextBinding. Messages missing either
 * text or a user are shown as an empty line.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class RoomChatAdapter(private val roomStatus: RoomController) : ItemViewBinder<RoomRotaryGetPrizeMessage, RoomChatAdapter.MessageViewHolder>() {

    override fun onBindViewHolder(holder: MessageViewHolder, item: RoomRotaryGetPrizeMessage) {
        val text = item.message.content?.text
        val user = item.message.content?.user

        // Items with no text or no user are skipped and the text view is cleared.
        if (text.isNullOrEmpty() || user == null) { holder.textView.text = ""; return }
        // No separator is added, so the nickname "Ann" and the text " won" give "Ann won".
        holder.textView.text = buildString {
            append(user.nickName)
            append(text)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MessageViewHolder {
        return MessageViewHolder(ItemTextBinding.inflate(inflater, parent, false))
    }

    class MessageViewHolder(val binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val textView: TextView get() = binding.textView
    }
}
