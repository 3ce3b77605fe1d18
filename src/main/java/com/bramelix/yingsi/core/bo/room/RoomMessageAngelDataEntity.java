/*
 * Serializable angel payload holding two room users, each paired with an int type: angelGuardInfo
 * with angelGuardType, and angelInfo with angelType.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

public class RoomMessageAngelDataEntity implements Serializable {

    /**
     * No logic is attached to the type values; they are stored and returned unchanged.
     */
    private RoomUserEntity angelGuardInfo;
    private int angelGuardType;
    private RoomUserEntity angelInfo;
    private int angelType;

    public RoomUserEntity getAngelGuardInfo() {
        return angelGuardInfo;
    }

    public int getAngelGuardType() {
        return angelGuardType;
    }

    public RoomUserEntity getAngelInfo() {
        return angelInfo;
    }

    public int getAngelType() {
        return angelType;
    }

    public void setAngelGuardInfo(RoomUserEntity angelGuardInfo) {
        this.angelGuardInfo = angelGuardInfo;
    }

    public void setAngelGuardType(int angelGuardType) {
        this.angelGuardType = angelGuardType;
    }

    public void setAngelInfo(RoomUserEntity angelInfo) {
        this.angelInfo = angelInfo;
    }

    public void setAngelType(int angelType) {
        this.angelType = angelType;
    }
}
