/*
 * A serializable summary of voucher figures and a total money amount in four int fields with plain
 * accessors. ExchangeResultEntity returns it as voucherInfo.
 */
package com.bramelix.yingsi.core.bo.wallet;

import java.io.Serializable;

public class GoldConfEntity implements Serializable {

    /**
     * voucherAvailable and voucherAvailableCash are separate fields; the class does not convert
     * one into the other, so each must be set from its own source.
     */
    private int voucherAvailable;
    private int totalMoney;
    private int voucherAvailableCash;
    private int voucherCash;

    public int getTotalMoney() {
        return totalMoney;
    }

    public int getVoucherAvailable() {
        return voucherAvailable;
    }

    public int getVoucherAvailableCash() {
        return voucherAvailableCash;
    }

    public int getVoucherCash() {
        return voucherCash;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setVoucherAvailable(int voucherAvailable) {
        this.voucherAvailable = voucherAvailable;
    }

    public void setVoucherAvailableCash(int voucherAvailableCash) {
        this.voucherAvailableCash = voucherAvailableCash;
    }

    public void setVoucherCash(int voucherCash) {
        this.voucherCash = voucherCash;
    }
}
