package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.core.bo.room.RoomUserInfoItemEntity
import me.drakeet.multitype.ItemViewBinder

/**
 * Shows the user of one room-user record in the audience row layout and reports row taps.
 */
class RoomUserInfoAdapter(
    val roomProvider: RoomController?,
    val listener: RoomUserListAdapter.OnUserClickListener
) : ItemViewBinder<RoomUserInfoItemEntity, AudienceUserAdapter.UserViewHolder>() {

    override fun onBindViewHolder(holder: AudienceUserAdapter.UserViewHolder, item: RoomUserInfoItemEntity) {
        val userInfo = item.userInfo
        holder.avatarLayout.setUserInfo(userInfo)
        holder.userLabel.setUserInfo(userInfo)
        holder.nickname.setUserInfo(userInfo)
        holder.matchmakerGradeLayout.visibility = View.VISIBLE
        holder.matchmakerGradeLayout.setUserInfoData(userInfo)
        holder.itemView.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                listener.onUserClick(userInfo)
            }
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AudienceUserAdapter.UserViewHolder {
        return AudienceUserAdapter.UserViewHolder(inflater.inflate(R.layout.item_room_party_audience_user, parent, false))
    }
}
