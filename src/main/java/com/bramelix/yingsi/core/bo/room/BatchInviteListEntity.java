package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 批量邀请结果: the invites sent and when the batch invite may be used again.
 */
public class BatchInviteListEntity extends ListEntity<RoomBatchInviteItemEntity> {

    private long expireTime;

    public long getExpireTime() {
        return expireTime;
    }
}
