/*
 * A plain detail row with a long amount, a long ggdId, text and a long time value.
 * MakerRoomIncomeDetailsDataEntity types a list of these.
 */
package com.bramelix.yingsi.core.bo.wallet;

/**
 * It does not implement Serializable, unlike MakerRoomIncomeEntity and most other types here.
 */
public class MakerRoomIncomeDetailsEntity {
    private long voucherReal;
    private long ggdId;
    private String text;
    private long firstTime;

    public long getFirstTime() {
        return firstTime;
    }

    public long getGgdId() {
        return ggdId;
    }

    public String getText() {
        return text;
    }

    public long getVoucherReal() {
        return voucherReal;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setGgdId(long ggdId) {
        this.ggdId = ggdId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVoucherReal(long voucherReal) {
        this.voucherReal = voucherReal;
    }
}
