/*
 * Holds one room's state: its identity (rmId, roomCode, title), counts and money totals, int
 * fields such as isPrivate and isGameHall, lists of managers and voice entries, and fifteen
 * position slots of user info. It also holds optional password, cover, channel and background
 * objects. Nearly every member is a getter or setter that stores and returns values unchanged;
 * getNumText formats num, and setPkrId returns this. Field declarations are spread between the
 * methods, so the full state is not in one block. @Nullable marks what callers must null-check; it
 * is only an annotation and adds no runtime check.
 */
package com.bramelix.yingsi.core.bo;

import androidx.annotation.Nullable;

import com.ixriza.xgq.data.entity.room.RoomCoverEntity;
import com.ixriza.xgq.data.entity.room.RoomPassword;
import com.ixriza.xgq.data.entity.room.RoomSelfBackgroundEntity;

import java.io.Serializable;
import java.util.List;

public class RoomInfoEntity implements Serializable {

    /**
     * The int and long fields default to 0 when never set. The class gives no meaning to any
     * particular value of category, status, type or the is* fields.
     */
    private int category;
    private String roomCode;
    private String encryMode;
    private long firstTime;
    /**
     * giftMoney is a long while giftNum is an int. Nothing here links the two or rejects negative
     * values.
     */
    private long giftMoney;
    private int giftNum;
    private int hbTime;
    private int isGameHall;
    private int isPrivate;
    /**
     * Integer list with no default, so it is null until set. getManageList returns this same list
     * object, so a caller that edits it changes this entity.
     */
    private List<Integer> manageList;
    private int maxNum;
    private int msgStatus;
    /**
     * num is also exposed as text through getNumText.
     */
    private int num;

    public long getFirstTime() {
        return firstTime;
    }

    public long getGiftMoney() {
        return giftMoney;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getHbTime() {
        return hbTime;
    }

    public int getIsGameHall() {
        return isGameHall;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public List<Integer> getManageList() {
        return manageList;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getNum() {
        return num;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    private long pkrId;
    private UserInfoEntity posAInfo;

    @Nullable
    private UserInfoEntity posBInfo;
    @Nullable
    private UserInfoEntity posCInfo;
    @Nullable
    private UserInfoEntity posDInfo;
    @Nullable
    private UserInfoEntity posEInfo;
    @Nullable
    private UserInfoEntity posFInfo;
    @Nullable
    private UserInfoEntity posGInfo;
    @Nullable
    private UserInfoEntity posHInfo;
    @Nullable
    private UserInfoEntity posIInfo;
    @Nullable
    private UserInfoEntity posJInfo;
    @Nullable
    private UserInfoEntity posKInfo;
    @Nullable
    private UserInfoEntity posLInfo;
    @Nullable
    private UserInfoEntity posMInfo;
    @Nullable
    private UserInfoEntity posNInfo;
    @Nullable
    private UserInfoEntity posXInfo;

    //房间 id
    private long rmId;
    @Nullable
    private RoomPassword roomPass;
    private int status;
    private int switchId;
    //房间标题
    private String title;
    private int type;
    private long udrId;
    /**
     * upMoney, upMoneyMin and upMoneyMinute are independent ints; nothing here keeps one within
     * the bounds of another.
     */
    private int upMoney;
    private int upMoneyMin;
    private int upMoneyMinute;
    /**
     * voiceList, like manageList, is returned by reference and is null until set. voiceSeat is a
     * separate int that the class does not derive from the list.
     */
    private List<Integer> voiceList;
    private int voiceSeat;

    private RoomChannelInfoEntity channelInfo;

    public RoomChannelInfoEntity getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(RoomChannelInfoEntity channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * uId is stored as an int, while rmId, udrId and pkrId are longs. Its accessors are getuId and
     * setuId.
     */
    private int uId;

    //房间封面
    @Nullable
    private RoomCoverEntity roomCover;

    public int getCategory() {
        return category;
    }

    public String getEncryMode() {
        return encryMode;
    }

    public long getPkrId() {
        return pkrId;
    }

    public UserInfoEntity getPosAInfo() {
        return posAInfo;
    }

    @Nullable
    public UserInfoEntity getPosBInfo() {
        return posBInfo;
    }

    @Nullable
    public UserInfoEntity getPosCInfo() {
        return posCInfo;
    }

    @Nullable
    public UserInfoEntity getPosDInfo() {
        return posDInfo;
    }

    @Nullable
    public UserInfoEntity getPosEInfo() {
        return posEInfo;
    }

    @Nullable
    public UserInfoEntity getPosFInfo() {
        return posFInfo;
    }

    @Nullable
    public UserInfoEntity getPosGInfo() {
        return posGInfo;
    }

    @Nullable
    public UserInfoEntity getPosHInfo() {
        return posHInfo;
    }

    @Nullable
    public UserInfoEntity getPosIInfo() {
        return posIInfo;
    }

    @Nullable
    public UserInfoEntity getPosJInfo() {
        return posJInfo;
    }

    @Nullable
    public UserInfoEntity getPosKInfo() {
        return posKInfo;
    }

    @Nullable
    public UserInfoEntity getPosLInfo() {
        return posLInfo;
    }

    @Nullable
    public UserInfoEntity getPosMInfo() {
        return posMInfo;
    }

    @Nullable
    public UserInfoEntity getPosNInfo() {
        return posNInfo;
    }

    @Nullable
    public UserInfoEntity getPosXInfo() {
        return posXInfo;
    }

    public long getRmId() {
        return rmId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    @Nullable
    public RoomCoverEntity getRoomCover() {
        return roomCover;
    }

    @Nullable
    public RoomPassword getRoomPass() {
        return roomPass;
    }

    public int getStatus() {
        return status;
    }

    public int getSwitchId() {
        return switchId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUdrId() {
        return udrId;
    }

    public int getUpMoney() {
        return upMoney;
    }

    public int getUpMoneyMin() {
        return upMoneyMin;
    }

    public int getUpMoneyMinute() {
        return upMoneyMinute;
    }

    public List<Integer> getVoiceList() {
        return voiceList;
    }

    public int getVoiceSeat() {
        return voiceSeat;
    }

    public int getuId() {
        return uId;
    }

    /**
     * Formats num with String.valueOf, so 12 gives "12" and an unset num gives "0". It never
     * returns null.
     */
    public String getNumText() {
        return String.valueOf(num);
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setEncryMode(String encryMode) {
        this.encryMode = encryMode;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setGiftMoney(long giftMoney) {
        this.giftMoney = giftMoney;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setHbTime(int hbTime) {
        this.hbTime = hbTime;
    }

    public void setIsGameHall(int isGameHall) {
        this.isGameHall = isGameHall;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getManageList.
     */
    public void setManageList(List<Integer> manageList) {
        this.manageList = manageList;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Unlike the other setters, this one returns this so the call can start a chain, e.g.
     * room.setPkrId(5).setNum(2). setNum returns void, so it can only end such a chain.
     */
    public RoomInfoEntity setPkrId(long pkrId) {
        this.pkrId = pkrId;
        return this;
    }

    /**
     * Accepts null, which clears the slot; the same holds for every setPos*Info below.
     */
    public void setPosAInfo(@Nullable UserInfoEntity posAInfo) {
        this.posAInfo = posAInfo;
    }

    public void setPosBInfo(@Nullable UserInfoEntity posBInfo) {
        this.posBInfo = posBInfo;
    }

    public void setPosCInfo(@Nullable UserInfoEntity posCInfo) {
        this.posCInfo = posCInfo;
    }

    public void setPosDInfo(@Nullable UserInfoEntity posDInfo) {
        this.posDInfo = posDInfo;
    }

    public void setPosEInfo(@Nullable UserInfoEntity posEInfo) {
        this.posEInfo = posEInfo;
    }

    public void setPosFInfo(@Nullable UserInfoEntity posFInfo) {
        this.posFInfo = posFInfo;
    }

    public void setPosGInfo(@Nullable UserInfoEntity posGInfo) {
        this.posGInfo = posGInfo;
    }

    public void setPosHInfo(@Nullable UserInfoEntity posHInfo) {
        this.posHInfo = posHInfo;
    }

    public void setPosIInfo(@Nullable UserInfoEntity posIInfo) {
        this.posIInfo = posIInfo;
    }

    public void setPosJInfo(@Nullable UserInfoEntity posJInfo) {
        this.posJInfo = posJInfo;
    }

    public void setPosKInfo(@Nullable UserInfoEntity posKInfo) {
        this.posKInfo = posKInfo;
    }

    public void setPosLInfo(@Nullable UserInfoEntity posLInfo) {
        this.posLInfo = posLInfo;
    }

    public void setPosMInfo(@Nullable UserInfoEntity posMInfo) {
        this.posMInfo = posMInfo;
    }

    public void setPosNInfo(@Nullable UserInfoEntity posNInfo) {
        this.posNInfo = posNInfo;
    }

    public void setPosXInfo(@Nullable UserInfoEntity posXInfo) {
        this.posXInfo = posXInfo;
    }

    public void setRmId(long rmId) {
        this.rmId = rmId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomCover(@Nullable RoomCoverEntity roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomPass(@Nullable RoomPassword roomPass) {
        this.roomPass = roomPass;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSwitchId(int switchId) {
        this.switchId = switchId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUdrId(long udrId) {
        this.udrId = udrId;
    }

    public void setUpMoney(int upMoney) {
        this.upMoney = upMoney;
    }

    public void setUpMoneyMin(int upMoneyMin) {
        this.upMoneyMin = upMoneyMin;
    }

    public void setUpMoneyMinute(int upMoneyMinute) {
        this.upMoneyMinute = upMoneyMinute;
    }

    /**
     * Stores the given list by reference, as setManageList does.
     */
    public void setVoiceList(List<Integer> voiceList) {
        this.voiceList = voiceList;
    }

    public void setVoiceSeat(int voiceSeat) {
        this.voiceSeat = voiceSeat;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    @Nullable
    private RoomSelfBackgroundEntity background;

    @Nullable
    public RoomSelfBackgroundEntity getBackground() {
        return background;
    }

    public void setBackground(@Nullable RoomSelfBackgroundEntity background) {
        this.background = background;
    }
}
