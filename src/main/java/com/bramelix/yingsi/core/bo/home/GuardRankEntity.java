/*
 * One row of the rank list: embedded user info, gem and voucher counts, a fit flag and a rank
 * index. The display getters read from the user info and fall back to an empty string or 0 when it
 * is null. The number texts go through TextSanitizer.formatNumber with no resource format around
 * them, unlike GuardMyRankInfoEntity.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import unnamed.TextSanitizer;

/**
 * 守护排行实体
 */
public class GuardRankEntity {
    /**
     * 用户信息
     */
    private UserInfoEntity userInfo;
    /**
     * gem
     */
    private int gemNum;
    /**
     * 总红包数
     */
    private int voucher;
    /**
     * 1-是，0-否
     */
    private int isFit;
    /**
     * 排行，大于这个数排名
     */
    private int index;

    public GuardRankEntity() {
    }

    /**
     * Falls back to an empty string only when userInfo is null; otherwise the user's own value is
     * passed through unchanged.
     */
    public String getAvatar() {
        return userInfo != null ? userInfo.getAvatar() : "";
    }

    public String getGemNumText() {
        return TextSanitizer.formatNumber(gemNum);
    }

    /**
     * Gives 0 when userInfo is null; getNameText falls back to an empty string in the same case.
     */
    public int getGender() {
        return userInfo != null ? userInfo.getGender() : 0;
    }

    public int getIndex() {
        return index;
    }

    public String getIndexText() {
        return String.valueOf(index);
    }

    public int getIsFit() {
        return isFit;
    }

    public String getNameText() {
        return userInfo != null ? userInfo.getNickName() : "";
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public int getVoucher() {
        return voucher;
    }

    public String getVoucherText() {
        return TextSanitizer.formatNumber(voucher);
    }

    /**
     * True only for 1; 0 and any other value read as false.
     */
    public boolean isFit() {
        return isFit == 1;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsFit(int isFit) {
        this.isFit = isFit;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }
}
