/*
 * Describes a user title for display: a name, an image URL, two colour strings, and floating text
 * with an isFloat flag. It has plain accessors and a toString that prints every field.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserTitleSet implements Serializable {

    private String name;
    private String imgUrl;
    /**
     * Nothing here links isFloat to floatText, so each is stored and read independently.
     */
    private int isFloat;
    /**
     * colorTop and colorBom are kept as raw strings; no parsing or format check happens here.
     */
    private String colorTop;
    private String colorBom;
    private String floatText;

    public String getColorBom() {
        return colorBom;
    }

    public String getColorTop() {
        return colorTop;
    }

    public String getFloatText() {
        return floatText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsFloat() {
        return isFloat;
    }

    public String getName() {
        return name;
    }

    public void setColorBom(String colorBom) {
        this.colorBom = colorBom;
    }

    public void setColorTop(String colorTop) {
        this.colorTop = colorTop;
    }

    public void setFloatText(String floatText) {
        this.floatText = floatText;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsFloat(int isFloat) {
        this.isFloat = isFloat;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and isFloat is not. A null field prints as
        // the text null, for example name='null'.
        return "UserTitleSet{" +
                "name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isFloat=" + isFloat +
                ", colorTop='" + colorTop + '\'' +
                ", colorBom='" + colorBom + '\'' +
                ", floatText='" + floatText + '\'' +
                '}';
    }
}
