/*
 * Plain data holder for one row of the invite grade list: avatar and nickname strings plus
 * recharge and reward amounts, which are also kept as strings.
 */
package com.bramelix.yingsi.core.bo.activity;

public class InviteUserActivityGradeItemEntity {
    private String avatar;
    private String nickname;
    private String rechargeMoney;
    private String rewardMoney;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * No numeric check happens here; whatever amount text is set comes back unchanged from the
     * getter.
     */
    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }
}
