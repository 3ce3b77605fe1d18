/*
 * Binds wallet history records to rows inflated from item_wallet_record: each row shows the record
 * text, its time and the balance change. formatChange derives the change as the balance after
 * minus the balance before and picks its format by category.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.core.bo.wallet.WalletRecordEntity

import java.text.SimpleDateFormat

import kotlin.math.abs

class WalletRecordAdapter : ItemViewBinder<WalletRecordEntity, WalletRecordAdapter.WalletRecordViewHolder>() {
    private val dateFormat: SimpleDateFormat
    init {
        // No locale is passed, so the device's default locale applies; one format instance is kept
        // per adapter and used on each bind.
        dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
    }
    override fun onBindViewHolder(holder: WalletRecordViewHolder, entity: WalletRecordEntity) {
        holder.textView.text = entity.text
        // firstTime is multiplied by 1000, so it is read as seconds since the epoch, e.g. 1000
        // becomes 1,000,000 ms.
        holder.timeView.text = dateFormat.format(entity.firstTime * 1000L)
        holder.changeView.text = formatChange(entity)
    }

    private fun formatChange(entity: WalletRecordEntity): String {
        val category: Int = entity.category
        // A positive change gets a "+"; a negative one already shows "-" from the number itself
        // and zero gets no sign, e.g. 50 - 80 = -30 shows -30.
        val diff = entity.moneyAfter - entity.moneyBefore
        val prefix = if (diff > 0) "+" else ""
        // Categories 3 and 4 insert the amount into rose and diamond unit strings; category 1 and
        // unknown categories show the bare number.
        if (category == 3) {
            return prefix + ResourceUtils.getString(
                R.string.room_rose_unit_msg,
                diff
            )
        } else if (category == 4) {
            return prefix + ResourceUtils.getString(R.string.diamond_unit, diff)
        } else if (category == 1) {
            return String.format(prefix + "%d", diff)
        } else {
            return if (category == 2) {
                // Category 2 formats the absolute value with FormatUtils and adds the sign on its
                // own, so the helper only ever sees non-negative numbers.
                val sign = if (diff > 0) "+" else if (diff < 0) "-" else ""
                val num = FormatUtils.formatNumber(abs(diff.toDouble()).toLong())
                String.format(sign + "%s", num)
            } else {
                String.format(prefix + "%d", diff)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WalletRecordViewHolder {
        val view = inflater.inflate(R.layout.item_wallet_record, parent, false)
        return WalletRecordViewHolder(view)
    }

    class WalletRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemWalletRecordBinding = ItemWalletRecordBinding.bind(itemView)
        val textView: TextView
            get() = binding.walletRecordText

        val timeView: TextView
            get() = binding.walletRecordTime

        val changeView: TextView
            get() = binding.walletRecordChange

    }
}
