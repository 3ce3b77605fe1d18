/*
 * Binds a rule item to a row: the image view loads the item's image list URL, and the text view
 * shows the rose and gift texts after a 15 dp rose icon. The icon replaces placeholder text
 * through a drawable span. onCreateViewHolder inflates the row layout that the ViewHolder binds.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity
import com.bramelix.yingsi.ui.widget.RoomCoupleRuleImageView

class RoomCoupleRuleAdapter : ItemViewBinder<RoomCoupleRuleImageEntity, RoomCoupleRuleAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemRoomCoupleRuleBinding.bind(itemView)

        val giftDetailText: TextView get() = binding.giftDetailText
        val imageView: RoomCoupleRuleImageView get() = binding.imageView
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RoomCoupleRuleImageEntity) {
        holder.imageView.load(item.imgListUrl)

        val resources = holder.itemView.resources
        val drawable = resources.getDrawable(R.drawable.rose_icon)
        // The leading "rose_icon" text is covered by the icon span
        val text = "rose_icon" + item.roseText + item.giftText
        val spannableString = SpannableStringBuilder(text)
        // 15 dp is converted to pixels for the square icon bounds.
        val size = DensityUtils.dp2px(App.getContext(), 15f)
        drawable.setBounds(0, 0, size, size)
        val span = SpannableBuilder.SpanDrawable(drawable)
        // The span covers indexes 0 to 9, the length of the nine-character placeholder, so the
        // icon replaces exactly that text; if the placeholder changes, this end index must change
        // with it.
        spannableString.setSpan(span, 0, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        holder.giftDetailText.text = spannableString
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_room_couple_rule, parent, false)
        return ViewHolder(view)
    }
}
