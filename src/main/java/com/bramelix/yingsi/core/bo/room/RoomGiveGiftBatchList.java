/*
 * A ListEntity of Integer items extended with a guard uid, nullable gift info, a relation list and
 * a reward text list. The extra fields are filled only through the setters shown.
 */
package com.bramelix.yingsi.core.bo.room;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoRelationEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.ixriza.app.lib.http.bo.ListEntity;

import java.util.List;

public class RoomGiveGiftBatchList extends ListEntity<Integer> {

    private int uIdGuard;
    @Nullable
    private GiftItemEntity giftInfo;
    private List<UserInfoRelationEntity> relationList;
    private List<String> rewardTextList;

    public GiftItemEntity getGiftInfo() {
        return giftInfo;
    }

    public List<UserInfoRelationEntity> getRelationList() {
        return relationList;
    }

    public List<String> getRewardTextList() {
        return rewardTextList;
    }

    public int getuIdGuard() {
        return uIdGuard;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters here, which return void.
     */
    public RoomGiveGiftBatchList setGiftInfo(GiftItemEntity giftInfo) {
        this.giftInfo = giftInfo;
        return this;
    }

    public void setRelationList(List<UserInfoRelationEntity> relationList) {
        this.relationList = relationList;
    }

    public void setRewardTextList(List<String> rewardTextList) {
        this.rewardTextList = rewardTextList;
    }

    public void setuIdGuard(int uIdGuard) {
        this.uIdGuard = uIdGuard;
    }
}
