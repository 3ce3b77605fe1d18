/*
 * One ranking row: a text, a voucher amount, the giving user and the gifts involved. Display text
 * for the voucher and the avatar is derived on each call.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.util.List;

import unnamed.ResourceUtils;

public class GiftRankItemEntity {
    private String text;
    private long voucher;
    private UserInfoEntity userInfo;
    private List<GiftItemEntity> giftList;

    /**
     * Returns "" rather than null when userInfo is missing, so callers need no null check for that
     * case.
     */
    public String getAvatar() {
        return userInfo != null ? userInfo.getAvatar() : "";
    }

    public List<GiftItemEntity> getGiftList() {
        return giftList;
    }

    /**
     * Formats voucher with the give_voucher string resource.
     */
    public String getGiveVoucherText() {
        return ResourceUtils.getString(R.string.give_voucher,voucher);
    }

    public String getText() {
        return text;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setGiftList(List<GiftItemEntity> giftList) {
        this.giftList = giftList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
