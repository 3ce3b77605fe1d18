/*
 * Holds one text string fixed by the constructor; with no setter it cannot change afterwards.
 */
package com.bramelix.yingsi.core.bo.invite;

public class InviteRecordFooter {

    private String text;

    public InviteRecordFooter(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
