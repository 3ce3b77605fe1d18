package com.bramelix.yingsi.core.bo.mine;

import java.io.Serializable;

/**
 * 会员中心广告
 */
public class AdVipEntity implements Serializable {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
