/*
 * Binds ExchangeEntity rows in a multitype RecyclerView list. Each row shows the item's name and
 * its voucher formatted into a price string. A tap becomes a GoldExchangeClickEvent posted on the
 * default EventBus, and subscribers to that event handle the exchange.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.wallet.ExchangeEntity
import com.bramelix.yingsi.core.events.wallet.GoldExchangeClickEvent

class ExchangeAdapter : ItemViewBinder<ExchangeEntity, ExchangeAdapter.ExchangeViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ExchangeViewHolder {
        return ExchangeViewHolder(inflater.inflate(R.layout.item_wallet_exchange, parent, false))
    }

    override fun onBindViewHolder(holder: ExchangeViewHolder, item: ExchangeEntity) {
        // Resources come from a bound view, so the binder needs no Context of its own.
        val resources = holder.rechargePriceView.resources
        holder.rechargeValueView.text = item.name
        // The voucher value fills the single argument of the yingsi_exchange_price format string.
        holder.rechargePriceView.text = resources.getString(R.string.yingsi_exchange_price, item.voucher)
        // The listener is replaced on every bind, so a recycled holder always posts the item it
        // currently shows, not one it showed earlier.
        holder.itemView.setOnClickListener {
            onExchangeClick(item, it)
        }
    }

    companion object {

        /**
         * Posts a GoldExchangeClickEvent through EventBus.getDefault().post, so the adapter holds no reference to a
         * screen or callback.
         */
        fun onExchangeClick(item: ExchangeEntity, v: View) {
            // 发送金币兑换点击事件
            EventBus.getDefault().post(GoldExchangeClickEvent(item))
        }

    }

    /**
     * The binding is created once per holder, and the two getters read views from it without
     * further lookups.
     */
    class ExchangeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ItemWalletExchangeBinding.bind(itemView)

        val rechargePriceView: TextView
            get() = binding.rechargePrice

        val rechargeValueView: TextView
            get() = binding.rechargeValue

    }

}
