/*
 * Carries, in a final field, the exchange item the user clicked so a listener can start that
 * exchange.
 */
package com.bramelix.yingsi.core.events.wallet;

import com.bramelix.yingsi.core.bo.wallet.ExchangeEntity;

public class GoldExchangeClickEvent {

    public final ExchangeEntity item;

    public GoldExchangeClickEvent(ExchangeEntity item) {
        this.item = item;
    }
}
