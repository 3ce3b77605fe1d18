/*
 * Serializable data for a room apply request: a gift count, the isUpForce and isUpResult flags,
 * ruarId, type, gId and an optional BlindDateCardEntity. hasCard puts the null check on useKeyData
 * into one call. It hands off to BlindDateCardEntity.hasCard only when a card object is present.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.BlindDateCardEntity;

import java.io.Serializable;

public class RoomApplyInfoEntity implements Serializable {

    /**
     * The int flags and type here are raw values that nothing in this class decodes.
     */
    private int                  giftNum;
    private int                  isUpForce;
    private int                  isUpResult;
    private int                  ruarId;
    private int                  type;
    private BlindDateCardEntity  useKeyData;
    private int                  gId;

    public int getGiftNum() {
        return giftNum;
    }

    public int getIsUpForce() {
        return isUpForce;
    }

    public int getIsUpResult() {
        return isUpResult;
    }

    public int getRuarId() {
        return ruarId;
    }

    public int getType() {
        return type;
    }

    public BlindDateCardEntity getUseKeyData() {
        return useKeyData;
    }

    /**
     * The accessors keep a lowercase g, as getgId and setgId, to match the field gId.
     */
    public int getgId() {
        return gId;
    }

    /**
     * The && stops at a null useKeyData, so a missing card gives false without calling
     * BlindDateCardEntity.hasCard. A present card object still gives false if its own hasCard says
     * so.
     */
    public boolean hasCard() {
        return useKeyData != null && useKeyData.hasCard();
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setIsUpForce(int isUpForce) {
        this.isUpForce = isUpForce;
    }

    public void setIsUpResult(int isUpResult) {
        this.isUpResult = isUpResult;
    }

    public void setRuarId(int ruarId) {
        this.ruarId = ruarId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseKeyData(BlindDateCardEntity useKeyData) {
        this.useKeyData = useKeyData;
    }

    public void setgId(int gId) {
        this.gId = gId;
    }
}
