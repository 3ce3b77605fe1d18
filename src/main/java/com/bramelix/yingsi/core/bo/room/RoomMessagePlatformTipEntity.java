package com.bramelix.yingsi.core.bo.room;

/**
 * 平台提示 shown in the room message list.
 */
public class RoomMessagePlatformTipEntity {

    private final String text;

    public RoomMessagePlatformTipEntity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
