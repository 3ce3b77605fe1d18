/*
 * Describes one poster image as a URL paired with a font colour string, both stored unparsed.
 */
package com.bramelix.yingsi.core.bo.mine;

public class InviteUserShareImageEntity {
    private String fontColor;
    private String url;

    public String getFontColor() {
        return this.fontColor;
    }

    public String getUrl() {
        return this.url;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
