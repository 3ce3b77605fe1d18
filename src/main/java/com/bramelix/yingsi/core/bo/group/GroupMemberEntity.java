/*
 * Wraps a member's UserInfoEntity together with a role and a view flag, forwarding user fields
 * with 0 or "" as defaults. Identity for equals and hashCode is the user's uid alone, so the role
 * and the view flag play no part in list or set lookups.
 */
package com.bramelix.yingsi.core.bo.group;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class GroupMemberEntity {

    private int role;
    private UserInfoEntity userInfo;

    private boolean isShowRemoveView;

    /**
     * Two members that both have no userInfo report uid 0 and so compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        GroupMemberEntity that = (GroupMemberEntity) obj;

        return getUId() == that.getUId();
    }

    public int getIsPrivate() {
        return userInfo != null ? userInfo.getIsPrivate() : 0;
    }

    public int getLikeNum() {
        if (userInfo != null) {
            return userInfo.getLikeNum();
        }
        return 0;
    }

    /**
     * Joins age and position with " · " when both are present, so 24 and "Paris" give "24 ·
     * Paris". When only one is present it returns that one alone, and an age of 0 or less counts
     * as absent.
     */
    public String getLocationAgeText() {
        if (userInfo == null) {
            return "";
        }
        int age = userInfo.getAge();
        String lastPosText = userInfo.getLastPosText();
        if (age <= 0 && TextUtils.isEmpty(lastPosText)) {
            return "";
        }
        if (age > 0 && !TextUtils.isEmpty(lastPosText)) {
            return age + " · " + lastPosText;
        }
        if (age > 0) {
            return String.valueOf(age);
        }
        if (!TextUtils.isEmpty(lastPosText)) {
            return lastPosText;
        }
        return "";
    }

    public long getRmId() {
        return userInfo != null ? userInfo.getRmId() : 0;
    }

    public int getRole() {
        return role;
    }


    public int getUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }


    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * Matches equals, since both rely only on getUId.
     */
    @Override
    public int hashCode() {
        return getUId();
    }

    /**
     * Only role 1 counts as creator.
     */
    public boolean isCreator() {
        return role == 1;
    }

    public boolean isShowRemoveView() {
        return isShowRemoveView;
    }

    /**
     * Passes the value to the user's own increment method; nothing happens when userInfo is null.
     */
    public void setLikeNumIncrement(int likeNum) {
        if (userInfo != null) {
            userInfo.setLikeNumIncrement(likeNum);
        }
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setShowRemoveView(boolean showRemoveView) {
        isShowRemoveView = showRemoveView;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
