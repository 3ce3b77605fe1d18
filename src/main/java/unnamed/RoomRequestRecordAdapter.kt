/*
 * A multitype binder that shows one request record per row. It inflates item_request_record, fills
 * avatar, nickname and label from the record's user, and numbers the row from 1. A click opens the
 * user info dialog with the given RoomController. The holder reaches its views through view
 * binding.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.room.RoomRequestRecordEntity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.NicknameSexView
import com.bramelix.yingsi.ui.widget.UserLabelTextView

class RoomRequestRecordBinder(private val mRoomStatus: RoomController)
    : ItemViewBinder<RoomRequestRecordEntity, RoomRequestRecordBinder.RecordViewHolder>() {

    override fun onBindViewHolder(holder: RecordViewHolder, item: RoomRequestRecordEntity) {
        val user = item.getUserInfo()
        holder.avatarLayout.setUserInfo(user)
        holder.nickname.setUserInfo(user)
        holder.userLabel.setUserInfo(user)
        // adapterPosition is zero-based, so the first row shows "1".
        holder.indexTextView.text = (holder.adapterPosition + 1).toString()
        // A new listener is set on every bind, so a recycled row opens the dialog for its current
        // user.
        holder.itemView.setOnClickListener (object: ViewClickListener(){
            override fun onViewClick(view: View) {
                RoomHelper.showUserInfoDialog(view.context, mRoomStatus, user)
            }
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecordViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = inflater.inflate(R.layout.item_request_record, parent, false)
        return RecordViewHolder(view)
    }


    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is made once per holder, and the getters below read its views.
         */
        val binding: ItemRequestRecordBinding = ItemRequestRecordBinding.bind(itemView)

        val avatarLayout: AvatarLayout
            get() = binding.avatarLayout
        val nickname: NicknameSexView
            get() = binding.nickname
        val userLabel: UserLabelTextView
            get() = binding.userLabel

        val indexTextView: TextView
            get() = binding.indexTextView
    }

}
