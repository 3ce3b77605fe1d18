/*
 * Shows RoomNoticeItem entries in a MultiType list. Each row is the frame_text layout, and its
 * text view receives the item's text.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class RoomNoticeAdapter : ItemViewBinder<RoomNoticeItem, RoomNoticeAdapter.RoomNoticeViewHolder>() {
    class RoomNoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is made once per holder, so rebinding only replaces the text.
         */
        val binding = FrameTextBinding.bind(itemView)

        val text: TextView
            get() = binding.text
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomNoticeViewHolder {
        val view = inflater.inflate(R.layout.frame_text, parent, false)
        return RoomNoticeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoomNoticeViewHolder, item: RoomNoticeItem) {
        holder.text.text = item.text
    }
}
