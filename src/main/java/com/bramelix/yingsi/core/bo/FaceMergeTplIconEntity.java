/*
 * Icon description with an image URL and an int width and height, plus getRatio giving height over
 * width.
 */
package com.bramelix.yingsi.core.bo;

public class FaceMergeTplIconEntity {
    private String urlImage;
    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    /**
     * For example, width 100 and height 50 give 0.5; a zero on either side returns 1 instead.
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
