/*
 * Holds the data for starting a room as a plain serializable bean: ads, apply, channel,
 * invite-batch, recent messages, random-message settings, room, RTM and key-card data. Each value
 * is set and read through a matching accessor, with no logic or checks between them. Setters store
 * the given reference as is, so a list passed in is shared with the caller and is not copied.
 */
package com.bramelix.yingsi.core.bo;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.room.BatchInviteConfigEntity;
import com.bramelix.yingsi.core.bo.room.RandMsgConfigEntity;
import com.bramelix.yingsi.core.bo.room.RoomApplyInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable, writing an instance with Java serialization succeeds only if
 * the runtime type of every non-null field is serializable too; a field whose type is not would
 * make the write throw NotSerializableException.
 */
public class RoomStartEntity implements Serializable {

    /**
     * adRoom
     */
    private UserConfigAdEntity adRoom;

    /**
     * 房间广告列表
     */
    private List<UserConfigAdEntity> adRoomList;

    /**
     * 申请信息
     */
    private RoomApplyInfoEntity applyInfo;

    /**
     * 频道信息
     */
    private RoomChannelInfoEntity channelInfo;

    /**
     * Like every object field here, this has no default and stays null until it is set or filled
     * from input.
     */
    private BatchInviteConfigEntity inviteBatch;

    /**
     * 最新消息
     */
    private List<String> lastMsg;

    /**
     * 随机消息配置
     */
    private RandMsgConfigEntity randMsg;

    /**
     * 房间信息
     */
    @Nullable
    private RoomInfoEntity roomInfo;

    /**
     * RTM 信息
     */
    private RoomRtmInfoEntity rtmInfo;

    private BlindDateCardEntity useKeyData;

    public UserConfigAdEntity getAdRoom() {
        return adRoom;
    }

    public List<UserConfigAdEntity> getAdRoomList() {
        return adRoomList;
    }

    public RoomApplyInfoEntity getApplyInfo() {
        return applyInfo;
    }

    public RoomChannelInfoEntity getChannelInfo() {
        return channelInfo;
    }

    public BatchInviteConfigEntity getInviteBatch() {
        return inviteBatch;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public List<String> getLastMsg() {
        return lastMsg;
    }

    public RandMsgConfigEntity getRandMsg() {
        return randMsg;
    }

    @Nullable
    public RoomInfoEntity getRoomInfo() {
        return roomInfo;
    }

    public RoomRtmInfoEntity getRtmInfo() {
        return rtmInfo;
    }

    public BlindDateCardEntity getUseKeyData() {
        return useKeyData;
    }

    public void setAdRoom(UserConfigAdEntity adRoom) {
        this.adRoom = adRoom;
    }

    public void setAdRoomList(List<UserConfigAdEntity> adRoomList) {
        this.adRoomList = adRoomList;
    }

    public void setApplyInfo(RoomApplyInfoEntity applyInfo) {
        this.applyInfo = applyInfo;
    }

    public void setChannelInfo(RoomChannelInfoEntity channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setInviteBatch(BatchInviteConfigEntity inviteBatch) {
        this.inviteBatch = inviteBatch;
    }

    public void setLastMsg(List<String> lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setRandMsg(RandMsgConfigEntity randMsg) {
        this.randMsg = randMsg;
    }

    public void setRoomInfo(@Nullable RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setRtmInfo(RoomRtmInfoEntity rtmInfo) {
        this.rtmInfo = rtmInfo;
    }

    public void setUseKeyData(BlindDateCardEntity useKeyData) {
        this.useKeyData = useKeyData;
    }
}
