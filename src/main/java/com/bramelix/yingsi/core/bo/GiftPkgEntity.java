/*
 * Serializable bundle of a gift list and an int version, both stored and returned unchanged.
 */
package com.bramelix.yingsi.core.bo;

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

import java.io.Serializable;
import java.util.List;

public class GiftPkgEntity implements Serializable {
    private List<GiftItemEntity> giftList;
    private int version;

    /**
     * Returns the stored list itself, or null when it is unset.
     */
    public List<GiftItemEntity> getGiftList() {
        return giftList;
    }

    public int getVersion() {
        return version;
    }

    public void setGiftList(List<GiftItemEntity> giftList) {
        this.giftList = giftList;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
