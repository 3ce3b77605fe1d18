/*
 * Holds one user's rank data: gem count, voucher total, rank index and user id, plus text forms
 * for display. The gem and voucher texts first pass the number through TextSanitizer.formatNumber
 * and then put the result into a string resource format, so their wording is defined in resources
 * rather than here.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.R;
import unnamed.ResourceUtils;
import unnamed.TextSanitizer;

public class GuardMyRankInfoEntity {
    private int uId;
    /**
     * gem
     */
    private long gemNum;
    /**
     * 总红包数
     */
    private long voucher;
    /**
     * 排行，大于这个数排名
     */
    private int index;

    public GuardMyRankInfoEntity() {
    }

    public long getGemNum() {
        return gemNum;
    }

    public String getGemNumText() {
        // The count is formatted first, and the formatted text is then inserted into the
        // guard_gem_format resource; getVoucherText works the same way with guard_voucher_format.
        return ResourceUtils.getString(R.string.guard_gem_format, TextSanitizer.formatNumber(gemNum));
    }

    public int getIndex() {
        return index;
    }

    /**
     * Gives plain decimal digits with no formatting; for example 7 gives "7", and an unset index
     * gives "0".
     */
    public String getIndexText() {
        return String.valueOf(index);
    }

    public long getVoucher() {
        return voucher;
    }

    public String getVoucherText() {
        return ResourceUtils.getString(R.string.guard_voucher_format, TextSanitizer.formatNumber(voucher));
    }

    public int getuId() {
        return uId;
    }

    public void setGemNum(long gemNum) {
        this.gemNum = gemNum;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVoucher(long voucher) {
        this.voucher = voucher;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}
