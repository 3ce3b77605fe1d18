/*
 * Describes one category: a background image address, an int id and a display name. Each has a
 * plain getter and setter, and no values are derived.
 */
package com.bramelix.yingsi.core.bo.home;

public class FoundCategoryEntity {
    /**
     * 主题背景图
     */
    private String bgImage;
    /**
     * icon分类ID
     */
    private int ccId;
    /**
     * 名称
     */
    private String name;


    public String getBgImage() {
        return bgImage;
    }


    public int getCcId() {
        return ccId;
    }


    public String getName() {
        return name;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCcId(int ccId) {
        this.ccId = ccId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
