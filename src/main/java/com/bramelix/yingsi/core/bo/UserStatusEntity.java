/*
 * Records where a user currently is: the online code, the room and rmId values, and whether that
 * room is private.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserStatusEntity implements Serializable {

    private int online;                // 0:不在线 1:聊天大厅 3:转盘 20:语音房间 2:视频房间
    /**
     * room is an int while rmId is a long, so ids above 2147483647 fit only in rmId. The setters
     * never copy one field into the other.
     */
    private int room;                  // rmId:房间ID 0:不在房间
    private int isPrivate;             // 0:公开房间 1:私密房间
    private long rmId;                 // 房间id

    public int getIsPrivate() {
        return isPrivate;
    }

    public int getOnline() {
        return online;
    }

    public long getRmId() {
        return rmId;
    }

    public int getRoom() {
        return room;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setRmId(long rmId) {
        this.rmId = rmId;
    }

    public void setRoom(int room) {
        this.room = room;
    }
}
