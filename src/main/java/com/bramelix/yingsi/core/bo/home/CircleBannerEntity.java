package com.bramelix.yingsi.core.bo.home;

import java.io.Serializable;

/**
 * 动态页 / 一对一页 banner item, wrapped by BannerDataEntity as the common banner.
 */
public class CircleBannerEntity implements Serializable {

    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
