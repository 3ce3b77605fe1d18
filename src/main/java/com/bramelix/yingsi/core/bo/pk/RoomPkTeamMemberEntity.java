/*
 * Serializable seat in a PK team, with gem and intimacy counts and the user who sits there; every
 * setter returns this for chaining.
 */
package com.bramelix.yingsi.core.bo.pk;

import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;

import java.io.Serializable;

public class RoomPkTeamMemberEntity implements Serializable {

    /* 钻石数 */
    private int gemNum;
    /* 亲密度 */
    private int intNum;
    /**
     * A null userInfo marks an empty seat, and isSelected reads that state from it.
     */
    private UserInfoSimpleEntity userInfo;

    public int getGemNum() {
        return gemNum;
    }

    public int getIntNum() {
        return intNum;
    }

    public UserInfoSimpleEntity getUserInfo() {
        return userInfo;
    }

    /**
     * 是否选中, UI 控制字段
     */
    public boolean isSelected() {
        // Selection is taken from occupancy: true exactly when userInfo is non-null.
        // setUserInfo(null) therefore clears the selection, and there is no separate flag to keep
        // in step.
        return userInfo != null;
    }

    public RoomPkTeamMemberEntity setGemNum(int gemNum) {
        this.gemNum = gemNum;
        return this;
    }

    public RoomPkTeamMemberEntity setIntNum(int intNum) {
        this.intNum = intNum;
        return this;
    }

    public RoomPkTeamMemberEntity setUserInfo(UserInfoSimpleEntity userInfo) {
        this.userInfo = userInfo;
        return this;
    }
}
