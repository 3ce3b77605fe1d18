/*
 * Holds three plain values: blessText, getGemNum and text. Unlike most types here it does not
 * implement Serializable.
 */
package com.bramelix.yingsi.core.bo.room;

public class CandyGetEntity {

    private String blessText;
    private int    getGemNum;
    private String text;

    public String getBlessText() {
        return blessText;
    }

    public int getGetGemNum() {
        return getGemNum;
    }

    public String getText() {
        return text;
    }

    public void setBlessText(String blessText) {
        this.blessText = blessText;
    }

    public void setGetGemNum(int getGemNum) {
        this.getGemNum = getGemNum;
    }

    public void setText(String text) {
        this.text = text;
    }
}
