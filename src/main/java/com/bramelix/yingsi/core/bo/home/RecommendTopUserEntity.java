/*
 * Wraps one top-recommended user around a nested UserInfoEntity. Each getter reads through
 * userInfo, or through its status, and returns 0, "", false or null when that object is missing.
 * The like count can be changed in place through setLikeNumIncrement.
 */
package com.bramelix.yingsi.core.bo.home;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserStatusEntity;

/**
 * @Describe 首页推荐的内容
 */
public class RecommendTopUserEntity {
    private UserInfoEntity userInfo;  // 用户信息

    public int getLikeNum() {
        return userInfo != null ? userInfo.getLikeNum() : 0;
    }

    /**
     * Joins age and location for display. Age 30 with location "Y" gives "30 · Y". Only one of
     * them present gives that one alone. A non-positive age with an empty location gives "".
     */
    public String getLocationAgeText() {
        if (userInfo == null) {
            return "";
        }
        int age = userInfo.getAge();
        String locationText = userInfo.getLastPosText();
        if (age <= 0 && TextUtils.isEmpty(locationText)) {
            return "";
        }
        if (age > 0 && !TextUtils.isEmpty(locationText)) {
            return age + " · " + locationText;
        }
        if (age > 0) {
            return String.valueOf(age);
        }
        if (!TextUtils.isEmpty(locationText)) {
            return locationText;
        }
        return "";
    }

    /**
     * Room id and room number are both read from the user's status, so either missing layer gives
     * 0.
     */
    public long getRmId() {
        UserStatusEntity statusEntity = getStatus();
        return statusEntity != null ? statusEntity.getRmId() : 0;
    }

    public int getRoom() {
        UserStatusEntity statusEntity = getStatus();
        return statusEntity != null ? statusEntity.getRoom() : 0;
    }

    @Nullable
    public UserStatusEntity getStatus() {
        return userInfo != null ? userInfo.getStatus() : null;
    }

    public int getUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * Reports true only when a status exists and its room value is non-zero.
     */
    public boolean isInRoom() {
        UserStatusEntity statusEntity = getStatus();
        return statusEntity != null && statusEntity.getRoom() != 0;
    }

    /**
     * The increment is applied to userInfo. It is silently skipped when userInfo is null.
     */
    public void setLikeNumIncrement(int value) {
        if (userInfo != null) {
            userInfo.setLikeNumIncrement(value);
        }
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
