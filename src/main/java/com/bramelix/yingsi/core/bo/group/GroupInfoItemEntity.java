/*
 * Pairs a GroupInfoEntity with a UserInfoEntity and forwards reads and writes to them, returning
 * fixed defaults when either is null. Group fields fall back to "" or 0, except the member count,
 * which falls back to 1; user fields fall back to "" or 0. getGroupCreaterText combines the user's
 * isMaker value and nickname into one resource string.
 */
package com.bramelix.yingsi.core.bo.group;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

import unnamed.ResourceUtils;

public class GroupInfoItemEntity {

    private GroupInfoEntity groupInfo;


    private UserInfoEntity userInfo;


    public long getAreaCode() {
        return groupInfo != null ? groupInfo.getAreaCode() : 0;
    }

    public String getAreaName() {
        return groupInfo != null ? groupInfo.getAreaName() : "";
    }

    public String getChatGroupTitle() {
        return groupInfo != null ? groupInfo.getChatGroupTitle() : "";
    }

    public int getCreatorUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public String getGroupAvatar() {
        return groupInfo != null ? groupInfo.getAvatar() : "";
    }

    /**
     * isMaker values 1 and 2 each select a label resource. Any other value, including 0 when
     * userInfo is null, leaves the label empty, and the nickname is still passed as the second
     * argument.
     */
    public String getGroupCreaterText() {
        int isMaker = isMaker();
        String makerLabel = "";
        if (isMaker == 1) {
            makerLabel = ResourceUtils.getString(R.string.maker_room);
        } else if (isMaker == 2) {
            makerLabel = ResourceUtils.getString(R.string.exclusive);
        }
        return ResourceUtils.getString(R.string.group_maker, makerLabel, getUserInfoName());
    }

    public String getGroupDesc() {
        return groupInfo != null ? groupInfo.getDesc() : "";
    }

    public GroupInfoEntity getGroupInfo() {
        return groupInfo;
    }

    /**
     * Defaults to 1 rather than 0 when no group is set.
     */
    public int getGroupMemberNum() {
        return groupInfo != null ? groupInfo.getNum() : 1;
    }

    public String getGroupName() {
        return groupInfo != null ? groupInfo.getName() : "";
    }

    public int getGrpId() {
        return groupInfo != null ? groupInfo.getGrpId() : 0;
    }

    public int getRole() {
        return groupInfo != null ? groupInfo.getRole() : 0;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public int getUserInfoGender(){
        return userInfo != null ? userInfo.getGender() : 0;
    }

    public String getUserInfoName() {
        return userInfo != null ? userInfo.getNickName() : "";
    }

    /**
     * Uses the same test as GroupInfoEntity.isJoined, and is also false when groupInfo is null,
     * since getRole then returns 0.
     */
    public boolean isJoined() {
        return getRole() != 0;
    }

    public int isMaker() {
        return userInfo != null ? userInfo.getIsMaker() : 0;
    }

    public void setGroupInfo(GroupInfoEntity groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * Does nothing when groupInfo is null, and setRole below behaves the same way; setRole also
     * needs the group's relation to be set before it has any effect.
     */
    public void setGroupMemberNum(int memberNum) {
        if (groupInfo != null) {
            groupInfo.setNum(memberNum);
        }
    }

    public void setRole(int role) {
        if (groupInfo != null) {
            groupInfo.setRole(role);
        }
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
