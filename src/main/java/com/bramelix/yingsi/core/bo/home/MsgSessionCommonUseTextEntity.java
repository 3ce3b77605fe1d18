/*
 * One stored private-message phrase, made of a numeric id and its text; MsgSessionConfigEntity
 * uses it as the item of both its greeting list and its common phrase list.
 */
package com.bramelix.yingsi.core.bo.home;

/**
 * 私信常用语
 */
public class MsgSessionCommonUseTextEntity {
    private long mqtId;
    private String text;

    public MsgSessionCommonUseTextEntity() {
    }

    public long getMqtId() {
        return mqtId;
    }

    public String getText() {
        return text;
    }

    public void setMqtId(long mqtId) {
        this.mqtId = mqtId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
