package com.bramelix.yingsi.core.bo.pay;

/**
 * 可绑定的银行: bankId is what the bind request sends as bankId.
 */
public class BankCardBo {

    private long bankId;
    private String name;

    public long getBankId() {
        return bankId;
    }

    public String getName() {
        return name;
    }
}
