/*
 * A rank list response that also carries one separate rank record, myRankInfo. Its getters forward
 * to that record and fall back to 0 or an empty string when the record is null, so callers need no
 * null check.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

public class GuardRankDataEntity extends ListEntity<GuardRankEntity> {
    private GuardMyRankInfoEntity myRankInfo;

    public GuardRankDataEntity() {
    }

    public long getGemNum() {
        return myRankInfo != null ? myRankInfo.getGemNum() : 0;
    }

    public int getIndex() {
        return myRankInfo != null ? myRankInfo.getIndex() : 0;
    }

    /**
     * Gives empty text rather than "0" when there is no record, unlike getIndex, which returns 0.
     */
    public String getIndexText() {
        return myRankInfo != null ? myRankInfo.getIndexText() : "";
    }


    public GuardMyRankInfoEntity getMyRankInfo() {
        return myRankInfo;
    }

    public long getVoucher() {
        return myRankInfo != null ? myRankInfo.getVoucher() : 0;
    }

    public String getVoucherText() {
        return myRankInfo != null ? myRankInfo.getVoucherText() : "";
    }

    public void setMyRankInfo(GuardMyRankInfoEntity myRankInfo) {
        this.myRankInfo = myRankInfo;
    }
}
