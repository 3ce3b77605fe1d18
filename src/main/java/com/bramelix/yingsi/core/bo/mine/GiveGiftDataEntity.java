/*
 * Holds a single giftVoucher int and prints it in toString for logging.
 */
package com.bramelix.yingsi.core.bo.mine;

public class GiveGiftDataEntity {
    private int giftVoucher;

    public int getGiftVoucher() {
        return giftVoucher;
    }

    public void setGiftVoucher(int giftVoucher) {
        this.giftVoucher = giftVoucher;
    }

    @Override
    public String toString() {
        return "GiveGiftDataEntity{" +
                "giftVoucher=" + giftVoucher +
                '}';
    }
}
