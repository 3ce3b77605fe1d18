/*
 * Binds RoomCoupleRuleImageEntity items in a MultiType list. Each row inflates room_couple_rule,
 * and its holder binds the view once through RoomCoupleRuleBinding. Binding loads the entity's
 * image URL into the custom image view and sets the rose text.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity
import com.bramelix.yingsi.ui.widget.RoomCoupleRuleImageView

class RoomCoupleRuleAdapter2 : ItemViewBinder<RoomCoupleRuleImageEntity, RoomCoupleRuleAdapter2.RoomCoupleRuleViewHolder>() {
    class RoomCoupleRuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder, so the getters below return the same views on
         * every rebind.
         */
        val binding = RoomCoupleRuleBinding.bind(itemView)

        val angleGiftText: TextView
            get() = binding.angleGiftText

        val imageView: RoomCoupleRuleImageView
            get() = binding.imageView
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomCoupleRuleViewHolder {
        val view = inflater.inflate(R.layout.room_couple_rule, parent, false)
        return RoomCoupleRuleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoomCoupleRuleViewHolder, item: RoomCoupleRuleImageEntity) {
        holder.imageView.load(item.imgListUrl)
        holder.angleGiftText.text = item.roseText
    }
}
