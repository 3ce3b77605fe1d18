package com.bramelix.yingsi.core.bo;

/**
 * 领取相亲卡结果: the page the card leads to.
 */
public class BlindDateCardRecvEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
