/*
 * Serializable icon description holding an image URL and an int width and height, with getRatio
 * giving height over width.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class ConfigLotteryIcon implements Serializable {

    private String urlImage;
    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    /**
     * For example, height 300 and width 200 give 1.5; if either side is 0 it returns 1 and does
     * not divide.
     */
    public float getRatio() {
        if (height != 0 && width != 0) {
            return (float) height / width;
        }
        return 1F;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
