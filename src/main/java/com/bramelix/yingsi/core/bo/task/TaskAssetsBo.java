/*
 * A serializable snapshot of account balances in five long fields. ApplyResultBo and
 * ExchangeResultEntity both carry it as their accountInfo.
 */
package com.bramelix.yingsi.core.bo.task;

import java.io.Serializable;

public class TaskAssetsBo implements Serializable {
    private long gem;
    private long money;
    private long rmb;
    /**
     * voucher and voucherAll are stored separately; no method here derives one from the other or
     * checks their order.
     */
    private long voucher;
    private long voucherAll;

    public long getGem() {
        return gem;
    }

    public long getMoney() {
        return money;
    }

    public long getRmb() {
        return rmb;
    }

    public long getVoucher() {
        return voucher;
    }

    public long getVoucherAll() {
        return voucherAll;
    }

    public void setGem(long gem) {
        this.gem = gem;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setRmb(long rmb) {
        this.rmb = rmb;
    }

    public void setVoucher(long voucher) {
        this.voucher = voucher;
    }

    public void setVoucherAll(long voucherAll) {
        this.voucherAll = voucherAll;
    }
}
