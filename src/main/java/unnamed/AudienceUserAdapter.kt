/*
 * Binds user entries into list rows for a multitype adapter. onCreateViewHolder inflates the row
 * layout and wraps it in a UserViewHolder, which creates the row's view binding once.
 * onBindViewHolder then fills the avatar, label, nickname and grade views from one UserInfoEntity.
 * A tap on the row passes that entity to the listener given to the constructor.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout
import com.bramelix.yingsi.ui.widget.NicknameSexView
import com.bramelix.yingsi.ui.widget.UserLabelTextView

class AudienceUserAdapter(val mClickAudiencesUserListener: RoomUserListAdapter.OnUserClickListener) :
    ItemViewBinder<UserInfoEntity, AudienceUserAdapter.UserViewHolder>() {
    override fun onBindViewHolder(holder: UserViewHolder, userInfo: UserInfoEntity) {
        holder.avatarLayout.setUserInfo(userInfo)
        holder.userLabel.setUserInfo(userInfo)
        holder.nickname.setUserInfo(userInfo)
        holder.matchmakerGradeLayout.visibility = View.VISIBLE
        holder.matchmakerGradeLayout.setUserInfoData(userInfo)
        // A new listener is set on each bind, so a tap reports the entity bound to this row now,
        // not one from an earlier bind.
        holder.itemView.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                mClickAudiencesUserListener.onUserClick(userInfo)
            }
        })
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): UserViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return UserViewHolder(inflater.inflate(R.layout.item_room_party_audience_user, parent, false))
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder, and the getters below read their views from it
         * on each access.
         */
        val binding = ItemRoomPartyAudienceUserBinding.bind(itemView)
        val avatarLayout: AvatarLayout get() = binding.avatarLayout
        val userLabel: UserLabelTextView get() = binding.userLabel
        val matchmakerGradeLayout: MatchmakerGradeLayout get() = binding.makerGradeLayout
        val nickname: NicknameSexView get() = binding.nickname

    }
}
