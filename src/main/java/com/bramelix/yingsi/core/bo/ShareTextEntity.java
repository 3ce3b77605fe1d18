/*
 * Describes one share text row: the text, an int type, an icon with tips, a font colour string,
 * image and QR addresses, and a bitmap built at runtime. Values pass through the accessors
 * unchanged; nothing here parses the colour or checks the type.
 */
package com.bramelix.yingsi.core.bo;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareTextEntity  implements Serializable {

    private String text;

    /**
     * Reads 0 when never set.
     */
    private int type;

    private String icon;

    private String iconTips;

    /**
     * 字体颜色
     */
    private String fontColor;

    private String imgUrl;

    private String qrUrl;

    /**
     * Bitmap is Parcelable, not Serializable, so it is transient and is not written with this
     * object; it is null after deserialization.
     */
    private transient Bitmap shareBitmap;

    public String getFontColor() {
        return fontColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconTips() {
        return iconTips;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * setIcon and setIconTips return this so they can be chained, for example new
     * ShareTextEntity().setIcon(a).setIconTips(b); the other setters return void and cannot be
     * chained.
     */
    public ShareTextEntity setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public ShareTextEntity setIconTips(String iconTips) {
        this.iconTips = iconTips;
        return this;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
