/*
 * Serializable result that pairs a RoomInfoEntity with a title and a description string.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.RoomInfoEntity;

import java.io.Serializable;

public class RoomSwitchEntity implements Serializable {
    private String desc;

    private RoomInfoEntity roomInfo;

    private String title;

    public String getDesc() {
        return desc;
    }

    public RoomInfoEntity getRoomInfo() {
        return roomInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
