/*
 * Data holder for one invite-friends activity: two ranking lists, share data, a divide-reward
 * string, an invite count, and paired share-image and background strings for three variants
 * (woman, man, new). Its setters return this, so a chain such as new
 * InviteUserActivity2Entity().setInviteUserNum(3).setShareData(share) fills several fields in one
 * expression, and toString prints every field.
 */
package com.bramelix.yingsi.core.bo.activity;

import com.bramelix.yingsi.core.bo.ShareEntity;

import java.util.List;

/**
 * 邀请好友活动实体
 */

public class InviteUserActivity2Entity {

    /**
     * The element types cross over from what the names suggest: the reward list holds rank items,
     * while the invite list below holds grade items, so keep that pairing when filling either
     * list.
     */
    private List<InviteUserActivityRankItemEntity> rewardRankList;

    private List<InviteUserActivityGradeItemEntity> inviteRankList;

    private ShareEntity shareData;

    private String myDivideReward;

    /**
     * A primitive int, so it reads as 0 when it has never been set rather than as null.
     */
    private int inviteUserNum;

    private String inviteWomanShareImg;

    private String inviteWomanBackground;

    private String inviteManShareImg;

    private String inviteManBackground;

    private String inviteNewShareImg;

    private String inviteNewBackground;

    public String getInviteManBackground() {
        return inviteManBackground;
    }

    public String getInviteManShareImg() {
        return inviteManShareImg;
    }

    public String getInviteNewBackground() {
        return inviteNewBackground;
    }

    public String getInviteNewShareImg() {
        return inviteNewShareImg;
    }

    public List<InviteUserActivityGradeItemEntity> getInviteRankList() {
        return inviteRankList;
    }

    public int getInviteUserNum() {
        return inviteUserNum;
    }

    public String getInviteWomanBackground() {
        return inviteWomanBackground;
    }

    public String getInviteWomanShareImg() {
        return inviteWomanShareImg;
    }

    public String getMyDivideReward() {
        return myDivideReward;
    }

    public List<InviteUserActivityRankItemEntity> getRewardRankList() {
        return rewardRankList;
    }

    public ShareEntity getShareData() {
        return shareData;
    }

    /**
     * Each setter assigns its field and returns this; nothing is validated, so null or empty
     * strings are stored as given.
     */
    public InviteUserActivity2Entity setInviteManBackground(String inviteManBackground) {
        this.inviteManBackground = inviteManBackground;
        return this;
    }

    public InviteUserActivity2Entity setInviteManShareImg(String inviteManShareImg) {
        this.inviteManShareImg = inviteManShareImg;
        return this;
    }

    public InviteUserActivity2Entity setInviteNewBackground(String inviteNewBackground) {
        this.inviteNewBackground = inviteNewBackground;
        return this;
    }

    public InviteUserActivity2Entity setInviteNewShareImg(String inviteNewShareImg) {
        this.inviteNewShareImg = inviteNewShareImg;
        return this;
    }

    /**
     * The list reference is stored as passed, so later changes the caller makes to that same list
     * show through getInviteRankList.
     */
    public InviteUserActivity2Entity setInviteRankList(List<InviteUserActivityGradeItemEntity> inviteRankList) {
        this.inviteRankList = inviteRankList;
        return this;
    }

    public InviteUserActivity2Entity setInviteUserNum(int inviteUserNum) {
        this.inviteUserNum = inviteUserNum;
        return this;
    }

    public InviteUserActivity2Entity setInviteWomanBackground(String inviteWomanBackground) {
        this.inviteWomanBackground = inviteWomanBackground;
        return this;
    }

    public InviteUserActivity2Entity setInviteWomanShareImg(String inviteWomanShareImg) {
        this.inviteWomanShareImg = inviteWomanShareImg;
        return this;
    }

    public InviteUserActivity2Entity setMyDivideReward(String myDivideReward) {
        this.myDivideReward = myDivideReward;
        return this;
    }

    public InviteUserActivity2Entity setRewardRankList(List<InviteUserActivityRankItemEntity> rewardRankList) {
        this.rewardRankList = rewardRankList;
        return this;
    }

    public InviteUserActivity2Entity setShareData(ShareEntity shareData) {
        this.shareData = shareData;
        return this;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes and nulls print as the word null. The
        // lists print through each element's toString, so rank items show their fields, while
        // grade items, which do not override toString, show the default Object form.
        return "InviteUserActivity2Entity{" +
                "rewardRankList=" + rewardRankList +
                ", inviteRankList=" + inviteRankList +
                ", shareData=" + shareData +
                ", myDivideReward='" + myDivideReward + '\'' +
                ", inviteUserNum=" + inviteUserNum +
                ", inviteWomanShareImg='" + inviteWomanShareImg + '\'' +
                ", inviteWomanBackground='" + inviteWomanBackground + '\'' +
                ", inviteManShareImg='" + inviteManShareImg + '\'' +
                ", inviteManBackground='" + inviteManBackground + '\'' +
                ", inviteNewShareImg='" + inviteNewShareImg + '\'' +
                ", inviteNewBackground='" + inviteNewBackground + '\'' +
                '}';
    }
}
