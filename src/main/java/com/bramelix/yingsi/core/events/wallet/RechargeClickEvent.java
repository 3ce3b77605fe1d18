/*
 * Carries, in a final field, the recharge option the user clicked.
 */
package com.bramelix.yingsi.core.events.wallet;

import com.bramelix.yingsi.core.bo.wallet.RechargeEntity;

public class RechargeClickEvent {

    public final RechargeEntity item;

    public RechargeClickEvent(RechargeEntity item) {
        this.item = item;
    }
}
