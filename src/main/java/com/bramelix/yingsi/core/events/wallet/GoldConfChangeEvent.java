/*
 * Carries, in a final field, the gold configuration item that changed.
 */
package com.bramelix.yingsi.core.events.wallet;

import com.bramelix.yingsi.core.bo.wallet.GoldConfEntity;

public class GoldConfChangeEvent {

    public final GoldConfEntity item;

    public GoldConfChangeEvent(GoldConfEntity item) {
        this.item = item;
    }
}
