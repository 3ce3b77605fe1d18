/*
 * Binds each backpack entry to a gift row showing icon, name, price, count, an optional expiry
 * date and up to two label images. Selection is held by the owning GiftBackpackAdapter2: binding
 * reads it to mark the row, and a click writes it back.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.mine.BackpackEntity
import com.bramelix.yingsi.ui.widget.GiftLabelImageView
import java.text.SimpleDateFormat

class GiftBackpackAdapter(val mAdapter: GiftBackpackAdapter2) : ItemViewBinder<BackpackEntity, GiftBackpackAdapter.GiftViewHolder>() {

    /**
     * One formatter instance is reused for every row bound by this binder.
     */
    val dateFormat = SimpleDateFormat("MM月dd号前有效")

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GiftViewHolder {
        val view = inflater.inflate(R.layout.item_gift, parent, false)
        return GiftViewHolder(view)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, backpack: BackpackEntity) {
        val gift = backpack.giftData
        val giftImageUrl = GiftImageUrls.getImageUrl(gift)
        Logger3.log("giftImageUrl: $giftImageUrl")
        holder.giftIcon.loadImage(giftImageUrl, R.drawable.bg_placehold_rectangle, R.drawable.bg_placehold_rectangle, 0)
        holder.giftName.text = gift.getgName()
        holder.giftRoseNum.text = "${gift.getgPrice()}玫瑰"
        holder.giftCount.text = "${backpack.num}"
        if (backpack.expireTime > 0) {
            holder.giftExpireTime.visibility = View.VISIBLE
            // expireTime is in seconds, so e.g. 1000 becomes 1000000 ms before formatting; 0 or
            // less hides the date instead.
            val exTime = dateFormat.format(backpack.expireTime * 1000)
            holder.giftExpireTime.text = exTime
        } else {
            holder.giftExpireTime.visibility = View.GONE
        }
        // Compares by identity, so only the exact entity object held as selected shows as
        // selected, not an equal copy.
        holder.itemView.isSelected = backpack === mAdapter.getSelectedBackpack()
        // The click only passes the entry to the owning adapter; this binder does not rebind the
        // row itself.
        holder.itemView.setOnClickListener { view ->
            mAdapter.setSelectedBackpack(backpack)
            Logger3.log("click: ${gift.getgId()}, ${gift.getgName()}, ${gift.isAll}")
        }

        val labels =  gift.glIdMulti
		// Both labels are hidden first because rows are recycled and may still show labels from an
		// earlier entry.
		holder.giftLabel1.visibility = View.GONE
		holder.giftLabel2.visibility = View.GONE
        if (!CollectionUtils.isEmpty(labels)) {
            val label1 = labels[0]
            val imageUrl1 = label1.image
            Logger3.log("label1 : $label1")
            if (!TextUtils.isEmpty(imageUrl1)) {
                holder.giftLabel1.visibility = View.VISIBLE
                holder.giftLabel1.loadGiftLabel(imageUrl1)

                // The second label is only considered when the first has an image; an empty first
                // image leaves both hidden.
                if (labels.size > 1) {
                    val label2 = labels[1]
                    Logger3.log("label2 : $label2")
                    val imageUrl2 = label2.image
                    if (!TextUtils.isEmpty(imageUrl2)) {
                        holder.giftLabel2.visibility = View.VISIBLE
                        holder.giftLabel2.loadGiftLabel(imageUrl2)
                    }
                }
            }
        }
    }

    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder; the properties below read from it on each access.
         */
        val binding: ItemGiftBinding = ItemGiftBinding.bind(itemView)

        val giftIcon: CustomImageView
            get() = binding.giftIcon

        val giftLabel1: GiftLabelImageView
            get() = binding.giftLabel1

        val giftLabel2: GiftLabelImageView
            get() = binding.giftLabel2

        val giftName: TextView
            get() = binding.giftName

        val giftRoseNum: TextView
            get() = binding.giftRoseNum

        val giftExpireTime: TextView
            get() = binding.giftExpireTime

        val giftCount: TextView
            get() = binding.giftCount
    }
}
