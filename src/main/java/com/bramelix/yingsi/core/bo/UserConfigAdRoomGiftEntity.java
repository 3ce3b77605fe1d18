/*
 * Holds an icon, a width and height, button text and a url, and a list of TextEntity items as a
 * Serializable value with plain accessors and no logic.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;
import java.util.List;

public class UserConfigAdRoomGiftEntity implements Serializable {

    private int width;
    private int height;
    private String icon;
    private String btnText;
    private String btnUrl;
    /**
     * The getter returns the stored list itself, not a copy, so changes made through it alter this
     * entity. It is null when never set, and serialization requires the list and its items to be
     * Serializable.
     */
    private List<TextEntity> textList;

    public String getBtnText() {
        return btnText;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public int getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public List<TextEntity> getTextList() {
        return textList;
    }

    public int getWidth() {
        return width;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTextList(List<TextEntity> textList) {
        this.textList = textList;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
