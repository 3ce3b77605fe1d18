/*
 * Holds an int coupleType, a GiftItemEntity and two int user ids for the gift's sender and
 * receiver. Unlike MakeAngelResultEntity it does not implement Serializable.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

public class MakeCoupleResultEntity {
    private int              coupleType;
    private GiftItemEntity   giftData;
    /**
     * The sender and receiver are held only as int ids, while MakeAngelResultEntity carries full
     * UserInfoEntity objects for its users.
     */
    private int              uIdGiftReceive;
    private int              uIdGiftSend;

    public int getCoupleType() {
        return coupleType;
    }

    public GiftItemEntity getGiftData() {
        return giftData;
    }

    public int getuIdGiftReceive() {
        return uIdGiftReceive;
    }

    public int getuIdGiftSend() {
        return uIdGiftSend;
    }

    public void setCoupleType(int coupleType) {
        this.coupleType = coupleType;
    }

    public void setGiftData(GiftItemEntity giftData) {
        this.giftData = giftData;
    }

    public void setuIdGiftReceive(int uIdGiftReceive) {
        this.uIdGiftReceive = uIdGiftReceive;
    }

    public void setuIdGiftSend(int uIdGiftSend) {
        this.uIdGiftSend = uIdGiftSend;
    }
}
