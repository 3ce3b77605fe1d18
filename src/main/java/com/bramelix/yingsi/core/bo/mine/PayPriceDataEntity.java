/*
 * Wraps the list of price options in a single field, returned as stored and null until set.
 */
package com.bramelix.yingsi.core.bo.mine;

import java.util.List;

public class PayPriceDataEntity {
    private List<PayPriceItemEntity> list;

    public List<PayPriceItemEntity> getList() {
        return this.list;
    }

    public void setList(List<PayPriceItemEntity> list) {
        this.list = list;
    }
}
