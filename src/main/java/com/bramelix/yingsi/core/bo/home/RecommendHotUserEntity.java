/*
 * Wraps one recommended user around a nested UserInfoEntity, plus a flag and an album list. Most
 * getters read through userInfo, or through its status, and fall back to 0, "", false or null when
 * that object is missing, so an entry with no user info can still be bound to a view.
 * getAlbumImages turns the album entries into widget images once and then caches the result.
 */
package com.bramelix.yingsi.core.bo.home;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserStatusEntity;
import com.ixriza.xgq.widget.HorizontalImageRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 底部推荐的内容
 */
public class RecommendHotUserEntity {
    private boolean isVuser;
    private UserInfoEntity userInfo;  // 用户信息
    private List<UserAlbumEntity> albumList;
    /**
     * Cache built on demand by getAlbumImages; it is never filled directly.
     */
    private List<HorizontalImageRecyclerView.Image> albumImages;

    public String getAgeText() {
        if (userInfo == null) {
            return "";
        }
        // Zero or negative ages are hidden as "" rather than shown.
        int age = userInfo.getAge();
        return age <= 0 ? "" : String.valueOf(age);
    }

    @Nullable
    public List<HorizontalImageRecyclerView.Image> getAlbumImages() {
        // Returns null when albumList is null or empty. On the first call with albums, each item's
        // image object is wrapped in a HorizontalImageRecyclerView.Image, in list order. Every
        // later call returns that same cached list without rebuilding it.
        if (albumList != null && !albumList.isEmpty()) {
            if (albumImages != null) {
                return albumImages;
            } else {
                albumImages = new ArrayList<>(albumList.size());
                for (UserAlbumEntity item : albumList) {
                    albumImages.add(new HorizontalImageRecyclerView.Image(item.getImage()));
                }
            }
            return albumImages;
        }
        return null;
    }

    public List<UserAlbumEntity> getAlbumList() {
        return albumList;
    }

    public String getHeightText() {
        if (userInfo == null) {
            return "";
        }
        // Heights of zero or below give "", the same rule used for age.
        int height = userInfo.getHeight();
        return height > 0 ? String.valueOf(height) : "";
    }

    public int getIsPrivate() {
        return userInfo != null ? userInfo.getIsPrivate() : 0;
    }

    public int getLikeNum() {
        return userInfo != null ? userInfo.getLikeNum() : 0;
    }

    public String getLocationAgeText() {
        if (userInfo == null) {
            return "";
        }
        int age = userInfo.getAge();
        String locationText = userInfo.getLastPosText();
        // The four cases are checked in turn. With age 25 and location "X" the result is "25 · X".
        // With age 25 and no location it is "25". With age 0 and location "X" it is "X". With
        // neither it is "". The last return is only reached if none of the earlier cases match.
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

    public String getLocationText() {
        if (userInfo == null) {
            return "";
        }
        String lastPosText = userInfo.getLastPosText();
        return !TextUtils.isEmpty(lastPosText) ? lastPosText : "";
    }

    public long getRmId() {
        // Goes through getStatus, so a missing userInfo or a missing status both give 0.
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
     * True only when a status exists and its room value is non-zero. A null userInfo or status
     * gives false.
     */
    public boolean isInRoom() {
        UserStatusEntity statusEntity = getStatus();
        return statusEntity != null && statusEntity.getRoom() != 0;
    }

    /**
     * Only a value of exactly 1 counts as private, and a missing userInfo reads as 0.
     */
    public boolean isPrivate() {
        return getIsPrivate() == 1;
    }

    public boolean isVuser() {
        return isVuser;
    }

    public void setAlbumList(List<UserAlbumEntity> albumList) {
        this.albumList = albumList;
    }

    /**
     * Passes the change on to userInfo. When userInfo is null the call does nothing.
     */
    public void setLikeNumIncrement(int value) {
        if (userInfo != null) {
            userInfo.setLikeNumIncrement(value);
        }
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setVuser(boolean vuser) {
        isVuser = vuser;
    }
}
