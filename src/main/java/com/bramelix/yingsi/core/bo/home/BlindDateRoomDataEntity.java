/*
 * Carries one page of BlindDateRoomEntity items through ListEntity, plus a single UserInfoEntity
 * sent with the page to show in the room list.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 交友房间列表 数据的实体
 */

public class BlindDateRoomDataEntity extends ListEntity<BlindDateRoomEntity> {

    private UserInfoEntity showUserInfo; // 需要在房间列表中显示的用户

    public UserInfoEntity getShowUserInfo() {
        return showUserInfo;
    }

    public void setShowUserInfo(UserInfoEntity showUserInfo) {
        this.showUserInfo = showUserInfo;
    }

}
