/*
 * Holds the outcome of a sign-in request: a numeric result code, a message, a reward flag and
 * optional reward details. The boolean helpers read the codes so callers need not compare raw
 * numbers, and the show getters reach through the nested reward.
 */
package com.bramelix.yingsi.core.bo.mine;

/**
 * @role 签到结果
 */
public class SignInResultDataEntity {
    /**
     * 签单结果信息提示
     */
    private String signInResText;

    /**
     * 签单结果 0 未签到 1签到成功 2签到重复
     */
    private int signInResult;

    /**
     * 是否有奖励 0 :无奖励 1:有奖励
     */
    private int isReward;

    /**
     * 领取的奖励信息
     */
    private SignInResultRewardEntity reward;

    public int getIsReward() {
        return isReward;
    }

    public SignInResultRewardEntity getReward() {
        return reward;
    }

    /**
     * Returns an empty string when no reward object is attached; if a reward exists but its image
     * is unset, its own value passes through unchanged.
     */
    public String getShowImg() {
        return reward != null ? reward.getShowImg() : "";
    }

    public String getShowName() {
        return reward != null ? reward.getShowName() : "";
    }

    public String getSignInResText() {
        return signInResText;
    }

    public boolean isHasReward() {
        return isReward == 1;
    }

    /**
     * 判断是否签到了
     *
     * @return true 签到成功或签到重复
     */
    public boolean isSignIded() {
        return signInResult == 2 || signInResult == 1;
    }

    public boolean isSignInSuccessed() {
        return signInResult == 1;
    }

    public int getSignInResult() {
        return signInResult;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }

    public void setReward(SignInResultRewardEntity reward) {
        this.reward = reward;
    }

    public void setSignInResText(String signInResText) {
        this.signInResText = signInResText;
    }

    public void setSignInResult(int signInResult) {
        this.signInResult = signInResult;
    }
}
