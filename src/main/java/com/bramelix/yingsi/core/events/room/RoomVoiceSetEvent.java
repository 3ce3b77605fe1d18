/*
 * Immutable voice setting for one user, holding uid, pos, siteIndex and an enable flag, all fixed
 * at construction.
 */
package com.bramelix.yingsi.core.events.room;

/**
 * 房间设置语音事件
 */
public class RoomVoiceSetEvent {

    public final int uid;
    public final int pos;
    public final int siteIndex;
    public final boolean enable;

    public RoomVoiceSetEvent(int uid, int pos, int siteIndex, boolean enable) {
        this.uid = uid;
        this.pos = pos;
        this.siteIndex = siteIndex;
        this.enable = enable;
    }
}
