/*
 * Plain template holder with an int status, a URL, six text strings for titles, descriptions and
 * share text, and a FaceMergeTplIconEntity icon. Each field has a getter and setter that store and
 * return the value unchanged, with no defaults or checks.
 */
package com.bramelix.yingsi.core.bo;

public class FaceMergeTplEntity {
    /**
     * No code here gives meaning to particular status values; it is passed through as is.
     */
    private int status;
    private String url;

    // <editor-fold defaultstate="collapsed" desc="Fold Code">
    private String textNavTitle;
    /**
     * The text fields have no defaults, so any that is never set reads back as null.
     */
    private String textShowTitle;
    private String textShowDesc;
    private String textShareText;
    private String textShareTitle;
    private String textShareDesc;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Fold Code">
    private FaceMergeTplIconEntity icon;

    /**
     * Returns the icon object itself, or null when unset, so callers must check it before calling
     * getRatio on it.
     */
    public FaceMergeTplIconEntity getIcon() {
        return icon;
    }

    /**
     * The raw int as stored; zero when never set.
     */
    public int getStatus() {
        return status;
    }

    public String getTextNavTitle() {
        return textNavTitle;
    }

    public String getTextShareDesc() {
        return textShareDesc;
    }

    public String getTextShareText() {
        return textShareText;
    }

    public String getTextShareTitle() {
        return textShareTitle;
    }

    public String getTextShowDesc() {
        return textShowDesc;
    }

    public String getTextShowTitle() {
        return textShowTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(FaceMergeTplIconEntity icon) {
        this.icon = icon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTextNavTitle(String textNavTitle) {
        this.textNavTitle = textNavTitle;
    }

    public void setTextShareDesc(String textShareDesc) {
        this.textShareDesc = textShareDesc;
    }

    public void setTextShareText(String textShareText) {
        this.textShareText = textShareText;
    }

    public void setTextShareTitle(String textShareTitle) {
        this.textShareTitle = textShareTitle;
    }

    public void setTextShowDesc(String textShowDesc) {
        this.textShowDesc = textShowDesc;
    }

    public void setTextShowTitle(String textShowTitle) {
        this.textShowTitle = textShowTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // </editor-fold>

}
