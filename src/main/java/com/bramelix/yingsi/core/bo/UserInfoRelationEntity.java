/*
 * Describes how another user relates to the current one: follow and fan flags, two pairs of block
 * flags, friend-application counts, chat permission and several per-day or gift counters.
 * UserInfoEntity exposes some of these through shortcuts that fall back to 0 when this object is
 * missing. The field comments describe most values as 0/1 flags, but nothing here enforces that
 * range; each setter stores whatever it is given.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserInfoRelationEntity implements Serializable {
    /**
     * uId is a long while uIdRelation is an int, so comparing the two widens the int.
     */
    private long uId;//uId	当前用户id
    private int uIdRelation;//关系用户id
    private int isFans;//是否粉丝	0-否1-是
    private int isFollow;//是否关注	0-否1-是
    private int isFansDisabled;//粉丝是否拉黑	0-否1-是
    private int isBeDisabled;//是否被拉黑	0-否1-是
    /**
     * isFriend is stored independently. UserInfoEntity.isFollowEach derives mutual following from
     * isFollow and isFans, not from this field.
     */
    private int isFriend;//是否互粉关系	0-否1-是
    private int friendApplyNum;//是否申请过互粉，0-否1-是
    private int friendBeApplyNum;//对方是否申请过互粉，0-未申请1-申请过
    private int isChat;//是否允许聊天	0-否1-是
    private int showReadNum;
    private int sendImNum;//今日给阿姨聊天数

    /**
     * This pair of block flags is separate from isFansDisabled and isBeDisabled. Only the latter
     * pair is forwarded by UserInfoEntity.
     */
    private int isBlack;//是否黑名单
    private int isBeBlack;//是否被拉黑
    private int giveGiftNum;//送礼物数量
    private int giveGiftMoney;//礼物金额

    private int blindDateNum;

    private int likeNum;//被点赞数R {int}-需要后台返回

    public int getBlindDateNum() {
        return blindDateNum;
    }

    public int getFriendApplyNum() {
        return friendApplyNum;
    }

    public int getFriendBeApplyNum() {
        return friendBeApplyNum;
    }

    public int getGiveGiftMoney() {
        return giveGiftMoney;
    }

    public int getGiveGiftNum() {
        return giveGiftNum;
    }

    public int getIsBeBlack() {
        return isBeBlack;
    }

    public int getIsBeDisabled() {
        return isBeDisabled;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public int getIsChat() {
        return isChat;
    }

    public int getIsFans() {
        return isFans;
    }

    public int getIsFansDisabled() {
        return isFansDisabled;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getSendImNum() {
        return sendImNum;
    }

    public int getShowReadNum() {
        return showReadNum;
    }

    public long getuId() {
        return uId;
    }

    public int getuIdRelation() {
        return uIdRelation;
    }

    /**
     * True for any positive likeNum. Both 0 and negative values give false; for example, likeNum 3
     * gives true.
     */
    public boolean isLiked() {
        return this.likeNum > 0;
    }

    public void setBlindDateNum(int blindDateNum) {
        this.blindDateNum = blindDateNum;
    }

    public void setFriendApplyNum(int friendApplyNum) {
        this.friendApplyNum = friendApplyNum;
    }

    public void setFriendBeApplyNum(int friendBeApplyNum) {
        this.friendBeApplyNum = friendBeApplyNum;
    }

    public void setGiveGiftMoney(int giveGiftMoney) {
        this.giveGiftMoney = giveGiftMoney;
    }

    public void setGiveGiftNum(int giveGiftNum) {
        this.giveGiftNum = giveGiftNum;
    }

    public void setIsBeBlack(int isBeBlack) {
        this.isBeBlack = isBeBlack;
    }

    public void setIsBeDisabled(int isBeDisabled) {
        this.isBeDisabled = isBeDisabled;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public void setIsChat(int isChat) {
        this.isChat = isChat;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsFansDisabled(int isFansDisabled) {
        this.isFansDisabled = isFansDisabled;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * Stores the value as given, without clamping. UserInfoEntity.setLikeNumIncrement writes
     * through this setter.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setSendImNum(int sendImNum) {
        this.sendImNum = sendImNum;
    }

    public void setShowReadNum(int showReadNum) {
        this.showReadNum = showReadNum;
    }

    public void setuId(long uId) {
        this.uId = uId;
    }

    public void setuIdRelation(int uIdRelation) {
        this.uIdRelation = uIdRelation;
    }
}
