/*
 * Immutable gift record: the page code, the ids cId and cjrId, and the int giftVoucher value, all
 * set once.
 */
package com.bramelix.yingsi.core.events.ys;

public class GiveGiftEvent {

    public final int page;

    public final long cId;

    public final long cjrId;

    public final int giftVoucher;

    public GiveGiftEvent(int page, long cId, long cjrId, int giftVoucher) {
        this.page = page;
        this.cId = cId;
        this.cjrId = cjrId;
        this.giftVoucher = giftVoucher;
    }
}
