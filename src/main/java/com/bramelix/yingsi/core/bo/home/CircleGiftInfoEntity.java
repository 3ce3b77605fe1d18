/*
 * Represents one sender's gift entry on a post: the sender, a gift count and a time value, plus a
 * flag marking invented items. Display getters read from userInfo and fall back to empty text,
 * gender 0 or non-VIP when it is null.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

import unnamed.ResourceUtils;

/**
 * 动态礼物信息实体类
 * num:礼物数量
 */

public class CircleGiftInfoEntity {

    private long firstTime;
    private long num;
    private UserInfoEntity userInfo;

    /** 是否假数据数据 **/
    private boolean isInventedItem;

    public CircleGiftInfoEntity() {
        isInventedItem = false;
    }

    public CircleGiftInfoEntity(boolean isInventedItem) {
        this.isInventedItem = isInventedItem;
    }

    /**
     * Builds a real, not invented, entry; firstTime stays 0 until set.
     */
    public static CircleGiftInfoEntity createCircleGiftInfoData(UserInfoEntity userInfo, long num) {
        CircleGiftInfoEntity data = new CircleGiftInfoEntity();
        data.setUserInfo(userInfo);
        data.setNum(num);
        return data;
    }

    public String getAvatarUrl() {
        return userInfo != null ? userInfo.getAvatar() : "";
    }

    public long getFirstTime() {
        return firstTime;
    }

    public int getGender() {
        return userInfo != null ? userInfo.getGender() : 0;
    }

    /** 礼物数量显示文字**/
    public String getGiftNumText() {
        // Formats num through the gift_count_format string resource, so the wording comes from the
        // resources rather than this class.
        return ResourceUtils.getString(R.string.gift_count_format, num);
    }

    public long getNum() {
        return num;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public String getUserName() {
        return userInfo != null ? userInfo.getShowUserName() : "";
    }

    /** 是否假数据数据 **/
    public boolean isInventedItem() {
        return isInventedItem;
    }

    public boolean isVIP() {
        // VIP only when the user's isVip equals 1; any other value, or no user, counts as not VIP.
        return userInfo != null && userInfo.getIsVip() == 1;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    /** 是否假数据数据 **/
    public void setInventedItem(boolean inventedItem) {
        isInventedItem = inventedItem;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
