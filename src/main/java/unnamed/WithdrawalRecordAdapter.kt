package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.task.TaskApplyRecordBo
import me.drakeet.multitype.ItemViewBinder
import java.text.SimpleDateFormat

/**
 * The withdrawal records list: each row shows the result text, the apply time and the amount,
 * paged.
 */
class WithdrawalRecordAdapter : MultiTypeBaseAdapter() {

    init {
        register(TaskApplyRecordBo::class.java, RecordBinder())
    }

    class RecordBinder : ItemViewBinder<TaskApplyRecordBo, RecordBinder.ViewHolder>() {
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(ItemWalletRecordBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, item: TaskApplyRecordBo) {
            holder.binding.walletRecordText.text = item.sendResultDes
            holder.binding.walletRecordTime.text = dateFormat.format(item.firstTime * 1000L)
            holder.binding.walletRecordChange.text = FormatUtils.formatMoney(item.money.toInt())
        }

        class ViewHolder(val binding: ItemWalletRecordBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
