package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bramelix.yingsi.R
import me.drakeet.multitype.ItemViewBinder

/**
 * Room message row for a user joining the fan team: the user's nickname and that they joined.
 */
class RoomJoinedFansTeamAdapter(private val roomStatus: RoomController) :
    ItemViewBinder<RoomJoinedFansTeamMessage, RoomChatAdapter.MessageViewHolder>() {

    override fun onBindViewHolder(holder: RoomChatAdapter.MessageViewHolder, item: RoomJoinedFansTeamMessage) {
        // The join message carries only the user who joined (GiftAndRoomMessages.sendJoinedFansTeam).
        val user = item.message.content?.user ?: run { holder.textView.text = null; return }
        holder.textView.text = holder.textView.context.getString(R.string.room_joined_fans_team, user.nickName)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomChatAdapter.MessageViewHolder {
        return RoomChatAdapter.MessageViewHolder(ItemTextBinding.inflate(inflater, parent, false))
    }
}
