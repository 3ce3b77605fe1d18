package unnamed

import com.bramelix.yingsi.core.bo.wallet.RechargeEntity
import com.bramelix.yingsi.core.events.wallet.RechargeClickEvent
import org.greenrobot.eventbus.EventBus

/**
 * The recharge items grid. One item is selected (checked) at a time; a click selects it and posts
 * a RechargeClickEvent.
 */
class RechargeAdapter : MultiTypeBaseAdapter() {

    init {
        register(RechargeEntity::class.java, RechargeListAdapter(this))
    }

    /** The view type the items of this item's class are shown with. */
    fun getItemType(item: Any): Int = typePool.firstIndexOf(item.javaClass)

    fun getSelectedItem(): RechargeEntity? =
        items.firstOrNull { it is RechargeEntity && it.isChecked } as RechargeEntity?

    fun onClickItem(item: RechargeEntity) {
        for (entity in items) {
            if (entity is RechargeEntity) {
                entity.setChecked(entity === item)
            }
        }
        notifyDataSetChanged()
        EventBus.getDefault().post(RechargeClickEvent(item))
    }
}
