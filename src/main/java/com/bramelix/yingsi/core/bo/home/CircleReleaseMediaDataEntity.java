/*
 * Describes one picture or video to be published with a post: a resource key, a second key, pixel
 * size and a type code of 1 for picture or 2 for video. Fields are filled through the setters or,
 * for a plain picture, through the one-argument constructor.
 */
package com.bramelix.yingsi.core.bo.home;

/**
 * 图片或视频数据
 */
public class CircleReleaseMediaDataEntity {
    /**
     * 资源地址
     */
    private String urlKey;
    private String urlKeyImg;
    /**
     * 资源宽度
     */
    private int width;
    /**
     * 资源高度
     */
    private int height;
    /**
     * 资源类型：1-图片，2-视频
     */
    private int type;

    public CircleReleaseMediaDataEntity() {
    }

    /**
     * Shortcut for a picture: sets type to 1 and the key, and leaves urlKeyImg null and width and
     * height at 0.
     */
    public CircleReleaseMediaDataEntity(String urlKey) {
        type = 1;
        this.urlKey = urlKey;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public String getUrlKeyImg() {
        return urlKeyImg;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public void setUrlKeyImg(String urlKeyImg) {
        this.urlKeyImg = urlKeyImg;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
