/*
 * A list response of MyFirendsBlindDateEntity items that also carries one room info object,
 * rmdInfo. rmdInfo is marked @Nullable, so readers must handle it being absent.
 */
package com.bramelix.yingsi.core.bo.home;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.room.MatchRoomInfoEntity;
import com.ixriza.app.lib.http.bo.ListEntity;

public class MyFirendsBlindDateDataEntity extends ListEntity<MyFirendsBlindDateEntity> {

    @Nullable
    private MatchRoomInfoEntity rmdInfo;

    public MyFirendsBlindDateDataEntity() {
    }

    @Nullable
    public MatchRoomInfoEntity getRmdInfo() {
        return rmdInfo;
    }

    public void setRmdInfo(@Nullable MatchRoomInfoEntity rmdInfo) {
        this.rmdInfo = rmdInfo;
    }
}
