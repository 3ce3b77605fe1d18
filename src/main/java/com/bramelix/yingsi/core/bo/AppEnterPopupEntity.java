/*
 * Serializable description of one popup: an image URL, a target URL, two int size fields and
 * optional share data. Each field has a plain getter and setter with no checks.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class AppEnterPopupEntity implements Serializable {
    private String imgUrl;
    private String url;
    /**
     * Stored and returned unchanged, like height; no code here combines the two.
     */
    private int weight;
    private int height;
    /**
     * Stays null unless setShareData is called.
     */
    private ShareInfoEntity shareData;

    public int getHeight() {
        return height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ShareInfoEntity getShareData() {
        return shareData;
    }

    public String getUrl() {
        return url;
    }

    public int getWeight() {
        return weight;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareData(ShareInfoEntity shareData) {
        this.shareData = shareData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
