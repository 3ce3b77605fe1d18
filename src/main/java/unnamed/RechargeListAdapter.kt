/*
 * Binds recharge options into list rows that show an optional mark, a price and a count. Selection
 * and clicks are handed to the owning RechargeAdapter. The view holder maps these values onto the
 * title, subtitle and time views of a shared three-text binding.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.core.bo.wallet.RechargeEntity

class RechargeListAdapter(val mAdapter: RechargeAdapter) : ItemViewBinder<RechargeEntity, RechargeListAdapter.RechargeViewHolder>() {

    override fun onBindViewHolder(holder: RechargeViewHolder, item: RechargeEntity) {
        val count = item.getValue()
        val mark = item.getMark()

        // TextUtils.isEmpty treats null as empty. Both branches set visibility, so a recycled row
        // never keeps a stale state.
        if (TextUtils.isEmpty(mark)) {
            holder.markView.visibility = View.GONE
        } else {
            holder.markView.text = mark
            holder.markView.visibility = View.VISIBLE
        }

        // Appends 元 to whatever formatPrice returns for the price.
        holder.rmbView.text = String.format("%s元", FormatUtils.formatPrice(item.getPrice()))
        holder.roseNumView.text = count.toString()


        val selectedEntity = mAdapter.getSelectedItem()
        // Selection is checked by reference identity, so an equal but distinct entity instance is
        // not shown as selected.
        holder.itemView.isSelected = selectedEntity === item
        // Clicks report the bound item to the adapter, which decides the new selection.
        holder.itemView.setOnClickListener { view ->
            mAdapter.onClickItem(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RechargeViewHolder {
        val view = inflater.inflate(R.layout.item_recharge_rose_layout, parent, false)
        return RechargeViewHolder(view)
    }

    /**
     * The title, subtitle and time views hold the mark, the price and the count.
     */
    class RechargeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding = ThreeTextBinding.bind(itemView)
        val markView: TextView
            get() = binding.titleText
        val rmbView: TextView
            get() = binding.subtitleText
        val roseNumView: TextView
            get() = binding.timeText
    }
}
