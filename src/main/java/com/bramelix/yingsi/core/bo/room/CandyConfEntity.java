/*
 * Serializable candy configuration: a list of CandyEntity items together with one shared icon and
 * title.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;
import java.util.List;

public class CandyConfEntity implements Serializable {
    /**
     * 糖果配置集合
     */
    private List<CandyEntity> candyList;
    /**
     * 糖果图标
     */
    private String image;
    /**
     * 标题
     */
    private String text;

    /**
     * Returns the stored list itself, which is null when it was never set; no copy is made.
     */
    public List<CandyEntity> getCandyList() {
        return candyList;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    /**
     * Keeps the caller's reference, so changes made to that list later are visible through
     * getCandyList.
     */
    public void setCandyList(List<CandyEntity> candyList) {
        this.candyList = candyList;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }
}
