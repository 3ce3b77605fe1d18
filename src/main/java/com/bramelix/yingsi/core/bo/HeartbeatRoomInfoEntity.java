/*
 * Describes a room attached to a heartbeat invitation: counters, ids, the room itself and optional
 * card data, all set and read through plain accessors that perform no checks.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class HeartbeatRoomInfoEntity implements Serializable {

    private int coupleNum;
    private int isApply;
    private long rmirId;
    private RoomInfoEntity roomInfo;
    private int ruarId;

    /**
     * Stays null until set, which is why hasBlindDateCard tests it before calling into it.
     */
    private BlindDateCardEntity useKeyData;
    private int useNum;

    public int getCoupleNum() {
        return coupleNum;
    }

    public int getIsApply() {
        return isApply;
    }

    public long getRmirId() {
        return rmirId;
    }

    public RoomInfoEntity getRoomInfo() {
        return roomInfo;
    }

    public int getRuarId() {
        return ruarId;
    }

    public BlindDateCardEntity getUseKeyData() {
        return useKeyData;
    }

    public int getUseNum() {
        return useNum;
    }

    /**
     * True only when useKeyData is set and its own hasCard reports true, so callers can test for a
     * card without a separate null check.
     */
    public boolean hasBlindDateCard() {
        return useKeyData != null
                && useKeyData.hasCard();
    }

    public void setCoupleNum(int coupleNum) {
        this.coupleNum = coupleNum;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public void setRmirId(long rmirId) {
        this.rmirId = rmirId;
    }

    public void setRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setRuarId(int ruarId) {
        this.ruarId = ruarId;
    }

    public void setUseKeyData(BlindDateCardEntity useKeyData) {
        this.useKeyData = useKeyData;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }
}
