/*
 * Data for one gift animation in a room: sender, gift, count, recipient nickname and recipient id.
 * A public Runnable slot holds a pending removal task. equals and hashCode use only the sender
 * uid, gift id and recipient uid, so two items that differ only in count, nickname or task are
 * equal.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

/**
 * 房间礼物动效数据
 */
public class RoomGiftAnimItemEntity {
    private UserInfoEntity userInfo;/*头像、昵称*/
    private GiftItemEntity gift;/*礼物*/
    private int count;/*数量*/
    private String targetNickname;/*赠与对象*/
    private int targetUid;/*赠与对象的id*/
    /*移除任务*/
    public Runnable mRemoveTask;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RoomGiftAnimItemEntity that = (RoomGiftAnimItemEntity) obj;
        // Requires userInfo and gift to be set on both objects; a null in either field throws
        // NullPointerException here and in hashCode.
        return this.userInfo.getUId() == that.userInfo.getUId()
                && this.gift.getgId() == that.gift.getgId()
                && this.targetUid == that.targetUid;
    }

    @Override
    public int hashCode() {
        // Hashes the string "uid_gid_targetUid", for example "12_5_34". This stays consistent with
        // equals because it uses the same three fields.
        return (userInfo.getUId() + "_" + gift.getgId() + "_" + targetUid).hashCode();
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public GiftItemEntity getGift() {
        return gift;
    }

    public int getCount() {
        return count;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public int getTargetUid() {
        return targetUid;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setGift(GiftItemEntity gift) {
        this.gift = gift;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }
}
