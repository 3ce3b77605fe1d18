/*
 * A serializable result that pairs account balances in a TaskAssetsBo with a GoldConfEntity
 * voucher summary. Both are stored and returned by reference.
 */
package com.bramelix.yingsi.core.bo.wallet;

import com.bramelix.yingsi.core.bo.task.TaskAssetsBo;

import java.io.Serializable;

public class ExchangeResultEntity implements Serializable {

    private TaskAssetsBo accountInfo;
    private GoldConfEntity voucherInfo;

    public TaskAssetsBo getAccountInfo() {
        return accountInfo;
    }

    public GoldConfEntity getVoucherInfo() {
        return voucherInfo;
    }

    public void setAccountInfo(TaskAssetsBo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setVoucherInfo(GoldConfEntity voucherInfo) {
        this.voucherInfo = voucherInfo;
    }


}
