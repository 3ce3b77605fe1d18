/*
 * Describes an ad by its icon, url, show type, raw width and height, and a nested set of display
 * options. It scales the raw height to a fixed pixel width read from an Android dimension
 * resource.
 */
package com.bramelix.yingsi.core.bo;

import com.bramelix.yingsi.R;
import java.io.Serializable;

import unnamed.ResourceUtils;

public class UserConfigAdEntity implements Serializable {

    private int width;
    private int height;
    private int showType;
    private String icon;
    private String url;
    private ShowSetBo showSet;

    public int getHeight() {
        return height;
    }

    /**
     * Keeps the raw aspect ratio at the resource width: with a widthItem of 120, a width of 300
     * and a height of 150, it returns 120*150/300 = 60. Multiplying first keeps precision before
     * integer division truncates; width must be non-zero, or the division throws
     * ArithmeticException.
     */
    public int getHeightItem() {
        return getWidthItem() * height / width;
    }

    public String getIcon() {
        return icon;
    }

    public ShowSetBo getShowSet() {
        return showSet;
    }

    public int getShowType() {
        return showType;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The size is looked up from the resources on every call rather than cached, and
     * getDimensionPixelSize returns it already converted to whole pixels.
     */
    public int getWidthItem() { return ResourceUtils.getResources().getDimensionPixelSize(R.dimen.room_option_bar_height);}

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setShowSet(ShowSetBo showSet) {
        this.showSet = showSet;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The colours are kept as strings and heightRatio as an int; nothing here parses, checks or
     * bounds them.
     */
    public static class ShowSetBo implements Serializable {
        private int heightRatio;
        private String btnCloseIconColor;
        private String btnBackIconColor;

        public String getBtnBackIconColor() {
            return btnBackIconColor;
        }

        public String getBtnCloseIconColor() {
            return btnCloseIconColor;
        }

        public int getHeightRatio() {
            return heightRatio;
        }

        public void setBtnBackIconColor(String btnBackIconColor) {
            this.btnBackIconColor = btnBackIconColor;
        }

        public void setBtnCloseIconColor(String btnCloseIconColor) {
            this.btnCloseIconColor = btnCloseIconColor;
        }

        public void setHeightRatio(int heightRatio) {
            this.heightRatio = heightRatio;
        }
    }
}
