/*
 * Serializable data for a user's card in a room. It holds two text fields, the gifts the user
 * gave, a list of RoomUpEntity date and type entries, the first up time and the user's info.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.io.Serializable;
import java.util.List;

public class RoomUserCardInfoEntity implements Serializable {
    private String basicText;
    /**
     * Null until set; each entry is a RoomGiftGiveEntity.
     */
    private List<RoomGiftGiveEntity> giveGiftList;
    private String proposalText;
    /**
     * Each entry holds a date string and a type text; they are not parsed here.
     */
    private List<RoomUpEntity> roomUpList;
    /**
     * Kept as a long, with no conversion here.
     */
    private long upRoomFirstTime;
    private UserInfoEntity userInfo;

    public String getBasicText() {
        return basicText;
    }

    public List<RoomGiftGiveEntity> getGiveGiftList() {
        return giveGiftList;
    }

    public String getProposalText() {
        return proposalText;
    }

    public List<RoomUpEntity> getRoomUpList() {
        return roomUpList;
    }

    public long getUpRoomFirstTime() {
        return upRoomFirstTime;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setBasicText(String basicText) {
        this.basicText = basicText;
    }

    public void setGiveGiftList(List<RoomGiftGiveEntity> giveGiftList) {
        this.giveGiftList = giveGiftList;
    }

    public void setProposalText(String proposalText) {
        this.proposalText = proposalText;
    }

    public void setRoomUpList(List<RoomUpEntity> roomUpList) {
        this.roomUpList = roomUpList;
    }

    public void setUpRoomFirstTime(long upRoomFirstTime) {
        this.upRoomFirstTime = upRoomFirstTime;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
