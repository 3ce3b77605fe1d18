package com.bramelix.yingsi.core.bo.pay;

import java.io.Serializable;

/**
 * 订单查询返回bean. result is the order status: 0 unpaid, 1 paid.
 */
public class PayCheckOrderEntity implements Serializable {
    private boolean isPaySuccess;
    private int result;

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public int getResult() {
        return result;
    }
}
