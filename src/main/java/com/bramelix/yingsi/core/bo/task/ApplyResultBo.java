/*
 * Pairs a URL with a TaskAssetsBo snapshot of account balances, as one serializable result that is
 * only set and read through accessors.
 */
package com.bramelix.yingsi.core.bo.task;

import java.io.Serializable;

public class ApplyResultBo implements Serializable {

    private String url;
    /**
     * This is the same balance holder type that ExchangeResultEntity returns as its accountInfo.
     */
    private TaskAssetsBo accountInfo;

    public TaskAssetsBo getAccountInfo() {
        return accountInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setAccountInfo(TaskAssetsBo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
