package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

/**
 * One ad slot of the self config (adRecharge, adRoomTip, adRoomMsg): its image, its label and the
 * link it opens. An empty url lets the caller fall back to its own recharge page.
 */
public class UserConfigAdRechargeEntity implements Serializable {

    private String icon;
    private String text;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
