/*
 * Holds the text, image and display type of the preview shown on the right of a notice, read
 * through UserNoticeEntity's show getters.
 */
package com.bramelix.yingsi.core.bo.mine;

/**
 * @role 右侧显示的数据
 */
public class UserNoticeRightDataEntity {
    /**
     * 文本
     */
    private String text;

    /**
     * 图片
     */
    private String image;


    /**
     * UserNoticeEntity reads a value of 3 here as a deleted circle.
     */
    private int showType;

    public String getImage() {
        return image;
    }

    public int getShowType() {
        return showType;
    }

    public String getText() {
        return text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setText(String text) {
        this.text = text;
    }
}
