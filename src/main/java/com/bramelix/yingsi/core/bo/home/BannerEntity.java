package com.bramelix.yingsi.core.bo.home;

/**
 * One banner page: its image and the link a tap opens.
 */
public class BannerEntity {

    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
