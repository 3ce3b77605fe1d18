/*
 * Serializable pair of a group id and a group name, with plain getters and setters and no checks.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

public class RoomMessageGroupEntity implements Serializable {
    private int grpId;
    private String name;

    public int getGrpId() {
        return grpId;
    }

    public String getName() {
        return name;
    }

    public void setGrpId(int grpId) {
        this.grpId = grpId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
