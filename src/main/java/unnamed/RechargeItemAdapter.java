package unnamed;

import com.bramelix.yingsi.core.bo.wallet.RechargeEntity;
import com.bramelix.yingsi.ui.activitys.room.dialog.adapter.DialogRechargeRoseItemViewBinder;

/**
 * The recharge options of the room's rose dialog; one option is selected at a time and the
 * listener hears each selection.
 */
public class RechargeItemAdapter extends MultiTypeBaseAdapter implements RechargeSelectListener {
    private RechargeEntity selectedItem;
    private OnItemSelectListener onItemSelectListener;

    public RechargeItemAdapter() {
        register(RechargeEntity.class, new DialogRechargeRoseItemViewBinder(this));
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void setSelectedItem(RechargeEntity item) {
        onRechargeSelected(item);
    }

    @Override
    public RechargeEntity getSelectedRecharge() {
        return selectedItem;
    }

    @Override
    public void onRechargeSelected(RechargeEntity entity) {
        selectedItem = entity;
        notifyDataSetChanged();
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(entity);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(RechargeEntity item);
    }
}
