package com.bramelix.yingsi.core.bo.pay;

import java.io.Serializable;

/**
 * 订单查询返回bean. result is the order status: 0 unpaid, 1 paid. gem is the balance after the
 * order and giftVoucher what the order took from it.
 */
public class PayCheckOrderEntity implements Serializable {
    private boolean isPaySuccess;
    private int result;
    private long gem;
    private int giftVoucher;

    public long getGem() {
        return gem;
    }

    public int getGiftVoucher() {
        return giftVoucher;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public int getResult() {
        return result;
    }
}
