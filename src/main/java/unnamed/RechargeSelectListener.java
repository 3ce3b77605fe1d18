package unnamed;

import com.bramelix.yingsi.core.bo.wallet.RechargeEntity;

/**
 * Holds the recharge option picked in a grid of options.
 */
public interface RechargeSelectListener {
    RechargeEntity getSelectedRecharge();

    void onRechargeSelected(RechargeEntity entity);
}
