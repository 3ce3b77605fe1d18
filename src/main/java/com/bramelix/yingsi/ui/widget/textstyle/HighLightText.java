package com.bramelix.yingsi.ui.widget.textstyle;

/**
 * A highlighted stretch of a text, as the server sends it: where it starts and how long it is,
 * the link it opens and the attribute a reply sent from it carries.
 */
public class HighLightText {
    private int start;
    private int length;
    private String urlTo;
    private String attr;

    public int getStart() {
        return start;
    }

    public int getLength() {
        return length;
    }

    public String getUrlTo() {
        return urlTo;
    }

    public String getAttr() {
        return attr;
    }
}
