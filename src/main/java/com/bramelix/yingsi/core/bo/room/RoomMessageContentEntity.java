/*
 * Serializable body of one room message. It collects optional parts (gift, batch invite list,
 * group, angel, candy activity, spy game) alongside common data: text, one user or a user list,
 * seat index, roses and generic counts, a type, RTC and RTM channel names, and ids. The class does
 * not choose which parts belong to which message type. It only stores values through getters and
 * setters, and every field is printed by toString.
 */
package com.bramelix.yingsi.core.bo.room;

import androidx.annotation.NonNull;

import com.ixriza.xgq.data.entity.game.spy.SpyGameContentMessageEntity;

import java.io.Serializable;
import java.util.List;

public class RoomMessageContentEntity implements Serializable {

    /*礼物数据*/
    private RoomMessageGiftEntity gift;
    /*批量邀请数据*/
    private List<RoomBatchInviteItemEntity> inviteList;
    /*群组数据*/
    private RoomMessageGroupEntity group;
    /**
     * Angel payload; null unless a setter fills it, like the other nested parts.
     */
    private RoomMessageAngelDataEntity angel;

    /**
     * An int id with no logic attached here.
     */
    private int ruarId;
    private String text;/*聊天文本*/
    private RoomUserEntity user;/*用户*/
    private List<RoomUserEntity> users;/*用户列表*/
    //是否为邀请
    private boolean isInvite;
    private int seatIndex;/*麦序索引*/
    /**
     * Roses count is kept separately from the generic count field below.
     */
    private int rosesCount;
    /**
     * Unlike the nested parts, the primitive fields default to 0 or false when never set.
     */
    private int type;
    private int count;
    /*活动数据*/
    private RoomMessageCandyEntity candy;
    private boolean animationDisabled;/*是否禁用礼物动画*/

    /**
     * Channel names are plain strings; the class does not check or join them.
     */
    private String rtcChannel;/*rtc频道名*/
    private String rtmChannel;/*rtm频道名*/
    /**
     * The long ids pkrId and uId hold values beyond int range, unlike ruarId.
     */
    private long pkrId;

    /*用户id*/
    private long uId;

    /**
     * Spy game content, typed by a class from another package; it is printed in toString like the
     * other nested parts.
     */
    private SpyGameContentMessageEntity gameSpy;

    public SpyGameContentMessageEntity getGameSpy() {
        return gameSpy;
    }

    public void setGameSpy(SpyGameContentMessageEntity gameSpy) {
        this.gameSpy = gameSpy;
    }

    public RoomMessageAngelDataEntity getAngel() {
        return angel;
    }

    public RoomMessageCandyEntity getCandy() {
        return candy;
    }

    public int getCount() {
        return count;
    }

    public RoomMessageGiftEntity getGift() {
        return gift;
    }

    public RoomMessageGroupEntity getGroup() {
        return group;
    }

    public List<RoomBatchInviteItemEntity> getInviteList() {
        return inviteList;
    }

    public long getPkrId() {
        return pkrId;
    }

    public int getRosesCount() {
        return rosesCount;
    }

    public String getRtcChannel() {
        return rtcChannel;
    }

    public String getRtmChannel() {
        return rtmChannel;
    }

    public int getRuarId() {
        return ruarId;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public RoomUserEntity getUser() {
        return user;
    }

    public List<RoomUserEntity> getUsers() {
        return users;
    }

    /**
     * Lowercase-u accessor pair getuId/setuId for the long uId field.
     */
    public long getuId() {
        return uId;
    }

    public boolean isAnimationDisabled() {
        return animationDisabled;
    }

    /**
     * The boolean isInvite is read through isInvite() and written through setInvite(boolean).
     */
    public boolean isInvite() {
        return isInvite;
    }

    public void setAngel(RoomMessageAngelDataEntity angel) {
        this.angel = angel;
    }

    public void setAnimationDisabled(boolean animationDisabled) {
        this.animationDisabled = animationDisabled;
    }

    public void setCandy(RoomMessageCandyEntity candy) {
        this.candy = candy;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGift(RoomMessageGiftEntity gift) {
        this.gift = gift;
    }

    public void setGroup(RoomMessageGroupEntity group) {
        this.group = group;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public void setInviteList(List<RoomBatchInviteItemEntity> inviteList) {
        this.inviteList = inviteList;
    }

    /**
     * The only setter in this class that returns this, so it can start a call chain.
     */
    public RoomMessageContentEntity setPkrId(long pkrId) {
        this.pkrId = pkrId;
        return this;
    }

    public void setRosesCount(int rosesCount) {
        this.rosesCount = rosesCount;
    }

    public void setRtcChannel(String rtcChannel) {
        this.rtcChannel = rtcChannel;
    }

    public void setRtmChannel(String rtmChannel) {
        this.rtmChannel = rtmChannel;
    }

    public void setRuarId(int ruarId) {
        this.ruarId = ruarId;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(RoomUserEntity user) {
        this.user = user;
    }

    public void setUsers(List<RoomUserEntity> users) {
        this.users = users;
    }

    public void setuId(long uId) {
        this.uId = uId;
    }

    @NonNull
    @Override
    public String toString() {
        // Nested objects and lists are printed through their own toString. Text and channel names
        // are printed in single quotes, so null shows as 'null'.
        return "RoomMessageContentEntity{" +
                "ruarId=" + ruarId +
                ", text='" + text + '\'' +
                ", user=" + user +
                ", users=" + users +
                ", gift=" + gift +
                ", inviteList=" + inviteList +
                ", group=" + group +
                ", isInvite=" + isInvite +
                ", seatIndex=" + seatIndex +
                ", rosesCount=" + rosesCount +
                ", angel=" + angel +
                ", type=" + type +
                ", count=" + count +
                ", candy=" + candy +
                ", animationDisabled=" + animationDisabled +
                ", rtcChannel='" + rtcChannel + '\'' +
                ", rtmChannel='" + rtmChannel + '\'' +
                ", pkrId=" + pkrId +
                ", uId=" + uId +
                ", gameSpy=" + gameSpy +
                '}';
    }
}
