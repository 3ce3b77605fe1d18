/*
 * Data holder for one entry of the invite reward ranking: avatar, nickname, a rewardFifthNum
 * string and a boxed invite count, with a toString that prints all four fields.
 */
package com.bramelix.yingsi.core.bo.activity;

import androidx.annotation.NonNull;

/**
 * 邀请好友活动排行榜项目实体
 */

public class InviteUserActivityRankItemEntity {

    private String avatar;

    private String nickname;

    private String rewardFifthNum;

    /**
     * Boxed Integer, so it stays null until set; unboxing it into an int without a null check
     * throws a NullPointerException.
     */
    private Integer inviteNum;

    public String getAvatar() {
        return avatar;
    }

    public Integer getInviteNum() {
        return inviteNum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRewardFifthNum() {
        return rewardFifthNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInviteNum(Integer inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRewardFifthNum(String rewardFifthNum) {
        this.rewardFifthNum = rewardFifthNum;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as the word null rather than failing, because string concatenation
        // converts them; inviteNum is printed without quotes.
        return "InviteUserActivityRankItemEntity{" +
                "avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", rewardFifthNum='" + rewardFifthNum + '\'' +
                ", inviteNum=" + inviteNum +
                '}';
    }
}
