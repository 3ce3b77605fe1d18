/*
 * Holds one quick message text and its mqtId; GroupConfigDataEntity keeps a list of these.
 */
package com.bramelix.yingsi.core.bo.group;

public class GroupMsgQuickTextEntity {

    private int mqtId;

    private String text;

    public int getMqtId() {
        return mqtId;
    }

    public String getText() {
        return text;
    }

    public void setMqtId(int mqtId) {
        this.mqtId = mqtId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
