package com.bramelix.yingsi.core.bo.mine;

import java.io.Serializable;

/**
 * 个人中心广告: shown only while needShow is true.
 */
public class AdSelfEntity implements Serializable {

    private boolean needShow;
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNeedShow() {
        return needShow;
    }
}
