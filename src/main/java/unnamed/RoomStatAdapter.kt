/*
 * Binds one room statistics entity to a list row. The user total, the gift total and the viewer's
 * own received gift value are shown through RoomHelper.formatNumCompact. An empty label appears
 * when the gift top list is empty, and the title depends on the adapter's constructor flags.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.room.RoomStatEntity

class RoomStatAdapter(
    val isBlindDateRoom: Boolean,
    val roomType: Int,
) : ItemViewBinder<RoomStatEntity, RoomStatAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RoomStatEntity) {
        holder.statPersonCount.text = RoomHelper.formatNumCompact(item.userTotalNum)
        holder.statLoveValue.text = RoomHelper.formatNumCompact(item.giftTotalNum)
        holder.statLoveValueYou.text = RoomHelper.formatNumCompact(item.myGetGiftNum)
        // Only the visibility of the empty label depends on giftTopList; the list entries
        // themselves are not drawn here.
        holder.emptyText.isVisible = CollectionUtils.isEmpty(item.giftTopList)

        // The blind-date flag wins over roomType. Otherwise roomType 6 gets a fixed literal title,
        // and any other type gets the talk-room string resource.
        if (isBlindDateRoom) {
            holder.roomThisBlindateTitle.setText(R.string.xg_blinddate_live_data)
        } else {
            if (roomType == 6) {
                holder.roomThisBlindateTitle.text = "本场直播"
            } else {
                holder.roomThisBlindateTitle.setText(R.string.xg_talkroom_blinddate_live_data)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_room_stat, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemRoomStatBinding.bind(itemView)
        val emptyText: TextView get() = binding.emptyText
        val statLoveValue: TextView get() = binding.statLoveValue
        val statLoveValueYou: TextView get() = binding.statLoveValueYou
        val roomThisBlindateTitle: TextView get() = binding.roomThisBlindateTitle
        val statPersonCount: TextView get() = binding.statPersonCount
    }

}
