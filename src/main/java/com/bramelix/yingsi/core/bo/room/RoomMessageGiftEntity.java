/*
 * Serializable record of a gift in a room message, holding an id, a name and a count. Both
 * getGId/setGId and getgId/setgId read and write the same gId field, so either naming style
 * reaches one value.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

public class RoomMessageGiftEntity implements Serializable {
    private long gId;

    private String gName;

    private int count;

    public int getCount() {
        return count;
    }

    public long getGId() {
        return gId;
    }

    public long getgId() {
        return gId;
    }

    public String getgName() {
        return gName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGId(long gId) {
        this.gId = gId;
    }

    public void setgId(long gId) {
        this.gId = gId;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }
}
