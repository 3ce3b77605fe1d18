/*
 * Binds user entries into selectable rows of a multitype list and hands selection state and clicks
 * to a shared BlindDateInviteUserAdapter. Each bind fills the avatar, nickname and label from the
 * entity. It then asks the owning adapter whether the user is selected and installs a click
 * listener that reports the user back. The view holder reaches its views through a view binding.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.UserLabelTextView

class InviteUserListAdapter(val mInviteUserAdapter: BlindDateInviteUserAdapter) : ItemViewBinder<UserInfoEntity, InviteUserListAdapter.InviteUserViewHolder>() {
    override fun onBindViewHolder(holder: InviteUserViewHolder, item: UserInfoEntity) {

        holder.avatarLayout.setUserInfo(item)

        holder.nicknameView.text = item.getNickName()

        holder.userLabelView.setUserInfo(item)

        // Selection is read on each bind, so a row shows a change only after it is rebound.
        holder.selectIconView.isSelected = mInviteUserAdapter.isUserSelected(item)

        // A new listener is made on each bind, so a recycled row reports its current item and not
        // an earlier one.
        holder.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                mInviteUserAdapter.onClickUser(item)
            }
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): InviteUserViewHolder {
        val view = inflater.inflate(R.layout.item_blind_date_entrance_user, parent, false)
        return InviteUserViewHolder(view)
    }
    /**
     * Each view property goes to the binding on every access and is not cached.
     */
    class InviteUserViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding = ItemBlindDateEntranceUserBinding.bind(itemView)
        val avatarLayout: AvatarLayout
            get() = binding.avatarLayout

        val nicknameView: TextView
            get() = binding.nickname

        val selectIconView: ImageView
            get() = binding.selectIcon

        val userLabelView: UserLabelTextView
            get() = binding.userLabel
    }
}
