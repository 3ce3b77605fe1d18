/*
 * Binds one rank entry to a row of a RecyclerView list of room rose rankings. Rows are inflated
 * from item_rose_rank and reached through a view binding. onBindViewHolder picks a medal icon or a
 * number from the row's adapter position, shows either the user block or an empty-seat
 * placeholder, and sets a click handler that opens a rose-rank dialog or a user info dialog. The
 * giftRank flag given at construction switches the text format, the text color and the click
 * target.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.room.RoomUserRankItemEntity
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateUserRoseRankDialog
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.NicknameSexView
import com.bramelix.yingsi.ui.widget.UserLabelTextView

/**
 * 玫瑰榜
 */
class RoseRankAdapter @JvmOverloads constructor(
    private val roomStatus: RoomController,
    private val giftRank: Boolean
) :
    ItemViewBinder<RoomUserRankItemEntity, RoseRankAdapter.RoseRankViewHolder>() {
    /**
     * Colors are resolved once per adapter: normal for the sentence form, gift for the plain rose
     * count.
     */
    private val normalTextColor: Int = ResourceUtils.getColor(R.color.text_primary_dark)
    private val giftTextColor: Int = ResourceUtils.getColor(R.color.text_title_theme_main)


    override fun onBindViewHolder(holder: RoseRankViewHolder, entity: RoomUserRankItemEntity) {
        holder.roseIcon.visibility = if (giftRank) View.VISIBLE else View.GONE

        // The rank comes from the holder's position in the adapter, not from the entity, so the
        // list must already be in rank order.
        val adapterPosition = holder.adapterPosition
        // Positions 0 to 2 get the first three medal images; from position 3 on the rank is
        // written as a number, e.g. position 3 shows 4.
        if (adapterPosition < RANK_ICONS.size) {
            holder.rankIcon.visibility = View.VISIBLE
            holder.rankText.visibility = View.GONE
            holder.rankIcon.setImageResource(
                RANK_ICONS[adapterPosition]
            )
        } else {
            holder.rankIcon.visibility = View.GONE
            holder.rankText.visibility = View.VISIBLE
            holder.rankText.text = (adapterPosition + 1).toString()
        }

        val userInfo = entity.userInfo
        // An entry without a user is an empty seat: the user block is hidden, a no-user icon
        // appears and the right text shows a waiting placeholder.
        if (userInfo == null) {
            holder.userInfoLayout.visibility = View.GONE
            holder.noUserIcon.visibility = View.VISIBLE
            holder.rightText.text = "虚位以待"
        } else {
            holder.userInfoLayout.visibility = View.VISIBLE
            holder.noUserIcon.visibility = View.GONE

            holder.avatarLayout.setUserInfo(userInfo)
            holder.nicknameView.setUserInfo(userInfo)
            holder.userLabel.setUserInfo(userInfo)
            // Gift-rank rows show only the formatted rose amount; other rows embed it in a
            // sentence about roses given.
            if (giftRank) {
                holder.rightText.text = RoomHelper.formatRoseNum(entity.money)
                holder.rightText.setTextColor(giftTextColor)
            } else {
                holder.rightText.text = String.format(
                    "赠送了%s玫瑰",
                    RoomHelper.formatRoseNum(
                        entity.money
                    )
                )
                holder.rightText.setTextColor(normalTextColor)
            }
        }

        // A new listener is set on each bind so it captures the current entity; userInfo may be
        // null for an empty seat and is passed to the dialogs unchanged.
        holder.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // Only with giftRank and a positive amount does the rose-rank dialog open; zero
                // money or a non-gift list opens the user info dialog.
                if (giftRank && entity.money > 0) {
                    BlindDateUserRoseRankDialog.show(v.context, userInfo, roomStatus)
                } else {
                    RoomHelper.showUserInfoDialog(v.context, roomStatus, userInfo)
                }
            }
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoseRankViewHolder {
        val view = inflater.inflate(R.layout.item_rose_rank, parent, false)
        return RoseRankViewHolder(view)
    }

    class RoseRankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder; the properties below only forward to the binding's views.
         */
        val binding: ItemRoseRankBinding = ItemRoseRankBinding.bind(itemView)
        val rankIcon: ImageView
            get() = binding.rankIcon
        val rankText: TextView
            get() = binding.rankText
        val avatarLayout: AvatarLayout
            get() = binding.avatarLayout
        val nicknameView: NicknameSexView
            get() = binding.nickname
        val userLabel: UserLabelTextView
            get() = binding.userLabel
        val rightText: TextView
            get() = binding.rightText
        val userInfoLayout: View
            get() = binding.userInfoLayout
        val noUserIcon: ImageView
            get() = binding.iconNoUser
        val roseIcon: CustomImageView
            get() = binding.ivRoseIcon
    }

    companion object {
        /**
         * Medal drawables for ranks 1 to 3; the array's size decides how many rows get an icon.
         */
        private val RANK_ICONS: IntArray =
            intArrayOf(R.drawable.bg_diamond_rank_frist, R.drawable.bg_diamond_rank_second, R.drawable.bg_diamond_rank_third)
    }
}
