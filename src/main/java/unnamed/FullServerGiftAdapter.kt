/*
 * Binds full-server gift notices to a list row. The sender, gift and receiver names are formatted
 * into a fixed Chinese template, and white spans go over the names at character offsets worked out
 * from the template's literal lengths. One template names the room owner and one leaves the owner
 * out, chosen by comparing the gift's rmId with roomStatus.getLastSyncTime(). Rows are inflated
 * from item_gift_message, and their text view is reached through view binding.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.FullServerGiftEntity

class FullServerGiftAdapter(val roomStatus: RoomController) :
    ItemViewBinder<FullServerGiftItem, FullServerGiftAdapter.GiftViewHolder>() {

    override fun onBindViewHolder(
        holder: GiftViewHolder,
        item: FullServerGiftItem
    ) {
        val entity: FullServerGiftEntity = item.gift
        // Equal values pick the shorter template with no room owner; any other value adds the
        // owner's nickname and a third span.
        if (entity.rmId.toLong() == roomStatus.getLastSyncTime()) {
            val balackName: String = entity.userInfoSend.nickName
            val giftName: String = entity.giftItem.getgName()
            val toName: String = entity.getGiftNickname
            var source: String = String.format(
                "全服通告:%s送了%s给%s",
                balackName,
                giftName,
                toName
            )
            val spannableStringAppoint = SpannableStringBuilder(source)
            spannableStringAppoint.setSpan(
                ForegroundColorSpan(Color.WHITE),
                5,
                5 + balackName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The receiver starts after the 5-character prefix, the sender, a 2-character verb,
            // the gift and one more character, so at 8 + sender + gift. With a 2-character sender,
            // a 3-character gift and a 2-character receiver, the span is 13..15 of a 15-character
            // string. The gift name stays uncoloured.
            spannableStringAppoint.setSpan(
                ForegroundColorSpan(Color.WHITE),
                7 + balackName.length + giftName.length + 1,
                7 + balackName.length + giftName.length + 1 + toName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.messageText.setText(spannableStringAppoint)
        } else {
            val balackName: String = entity.userInfoSend.nickName
            val giftName: String = entity.giftItem.getgName()
            val toName: String = entity.getGiftNickname
            val roomMaster: String = entity.makerInfo.makerNickname
            var source: String = String.format(
                "全服通告:%s在%s的房间送了%s给%s",
                balackName,
                roomMaster,
                giftName,
                toName
            )
            val spannableStringAppoint = SpannableStringBuilder(source)
            spannableStringAppoint.setSpan(
                ForegroundColorSpan(Color.WHITE),
                5,
                5 + balackName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The room owner starts after the prefix, the sender and one character, so at 6 +
            // sender length.
            spannableStringAppoint.setSpan(
                ForegroundColorSpan(Color.WHITE),
                6 + balackName.length,
                6 + balackName.length + roomMaster.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Skips the owner, a 5-character phrase, the gift and one more character to reach the
            // receiver. These offsets depend on the template's literal text, so editing either
            // template means changing the numbers.
            spannableStringAppoint.setSpan(
                ForegroundColorSpan(Color.WHITE),
                6 + balackName.length + roomMaster.length + 5 + giftName.length + 1,
                6 + balackName.length + roomMaster.length + 5 + giftName.length + 1 + toName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.messageText.setText(spannableStringAppoint)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GiftViewHolder {
        val itemView: View = inflater.inflate(R.layout.item_gift_message, parent, false)
        return GiftViewHolder(itemView)
    }

    companion object

    /**
     * Keeps the binding and exposes its text view to onBindViewHolder.
     */
    class GiftViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding: ItemGiftMessageBinding = ItemGiftMessageBinding.bind(itemView)
        val messageText: TextView get() = binding.text
    }
}
