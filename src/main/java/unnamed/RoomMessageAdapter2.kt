/*
 * Shows each RoomSpyGameMessage in a MultiType list as one TextView line.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class RoomMessageAdapter2(val roomStatus: RoomController) : ItemViewBinder<RoomSpyGameMessage, RoomMessageAdapter2.RoomMessageViewHolder>() {
    class RoomMessageViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomMessageViewHolder {
        /**
         * The holder's item view is the binding's text view itself.
         */
        val tg = RoomMessageTextBinding.inflate(inflater)
        return RoomMessageViewHolder(tg.text)
    }

    override fun onBindViewHolder(holder: RoomMessageViewHolder, item: RoomSpyGameMessage) {
        // The nickname and message text are joined by a colon: Ann and hi give Ann:hi.
        holder.text.text = item.message.nickName + ":" + item.message.content?.text
    }
}
