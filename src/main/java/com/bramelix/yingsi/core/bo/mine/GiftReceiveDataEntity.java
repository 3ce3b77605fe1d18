/*
 * Carries one int flag whose value 1 means gift receiving is allowed.
 */
package com.bramelix.yingsi.core.bo.mine;

public class GiftReceiveDataEntity {

    private int giftReceive;

    public int getGiftReceive() {
        return giftReceive;
    }

    /**
     * Any value other than 1, including 0 and -1, gives false.
     */
    public boolean isCanGiftReceive() {
        return giftReceive == 1;
    }

    public void setGiftReceive(int giftReceive) {
        this.giftReceive = giftReceive;
    }
}
