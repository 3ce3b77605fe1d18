/*
 * Bean pairing the int isFull with a text string; both stay 0 and null until their setters run.
 */
package com.bramelix.yingsi.core.bo.invite;

public class SetInviteSuccessEntity {

    private int isFull;
    private String text;

    public int getIsFull() {
        return isFull;
    }

    public String getText() {
        return text;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public void setText(String text) {
        this.text = text;
    }
}
