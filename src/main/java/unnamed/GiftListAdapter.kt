/*
 * Binds gift entries into grid cells, showing the icon, name, price, selection state and up to two
 * label images. Selection lives in the shared GiftBackpackAdapter2: a click stores the gift there,
 * and each bind compares ids against it.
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
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.ui.widget.GiftLabelImageView

class GiftListAdapter(val mAdapter: GiftBackpackAdapter2): ItemViewBinder<GiftItemEntity, GiftListAdapter.GiftViewHolder>() {

    override fun onBindViewHolder(holder: GiftViewHolder, item: GiftItemEntity) {
        val giftImageUrl = GiftImageUrls.getImageUrl(item)
        Logger.log("giftImageUrl: $giftImageUrl")
        // Both placeholder and error images are transparent.
        holder.giftIcon.loadImage(giftImageUrl, R.color.transparent, R.color.transparent, 0)
        holder.giftName.text = item.getgName()
        holder.giftRoseNum.text = "${item.getgPrice()}玫瑰"

        // With no selected gift the comparison uses 0L, so only an item with id 0 would then
        // appear selected.
        val currentSelectedGiftId = mAdapter.selectedGift?.getgId() ?: 0L
        holder.itemView.isSelected = item.getgId() == currentSelectedGiftId

        // Selection is recorded in the parent adapter. This cell's own selected state is set only
        // here during binding.
        holder.itemView.setOnClickListener {
            mAdapter.setSelectedGift(item)
            Logger.log("click: ${item.getgId()}, ${item.getgName()}, ${item.isAll}")
        }

        // 标签
        val glIdMulti = item.glIdMulti

        // Both labels are hidden first because recycled views keep the visibility left by an
        // earlier item.
        holder.giftLabel1.visibility = View.GONE
        holder.giftLabel2.visibility = View.GONE

        // The second label is considered only when the first label has a non-empty image and the
        // list holds at least two entries.
        if (!ListUtils.isEmpty(glIdMulti)) {
            val giftLabel1 = glIdMulti[0]
            val image = giftLabel1.image
            Logger.log("label1 : $giftLabel1")

            if (!TextUtils.isEmpty(image)) {
                holder.giftLabel1.visibility = View.VISIBLE
                holder.giftLabel1.loadGiftLabel(image)
                if (glIdMulti.size > 1) {
                    val giftLabel2 = glIdMulti[1]
                    Logger.log("label2 : $giftLabel2")
                    val image2 = giftLabel2.image
                    if (!TextUtils.isEmpty(image2)) {
                        holder.giftLabel2.visibility = View.VISIBLE
                        holder.giftLabel2.loadGiftLabel(image2)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GiftViewHolder {
        val view = inflater.inflate(R.layout.gift_item, parent, false)
        return GiftViewHolder(view)
    }

    /**
     * Exposes the binding's views through getters that read from the binding on each access.
     */
    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: GiftItemBinding = GiftItemBinding.bind(itemView)

        val giftIcon: CustomImageView
            get() = binding.giftIcon
        val giftName: TextView
            get() = binding.giftName
        val giftRoseNum: TextView
            get() = binding.giftRoseNum
        val giftLabel1: GiftLabelImageView
            get() = binding.giftLabel1
        val giftLabel2: GiftLabelImageView
            get() = binding.giftLabel2
    }
}
